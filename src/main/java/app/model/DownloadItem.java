/*
 * A plain mutable record with public fields and no behaviour; the strings start as null and
 * duration as zero until a search sets them.
 */
package app.model;

/**
 * One online search result, as the searches fill it and the result list, the player and the
 * downloader read it.
 */
public class DownloadItem {
    /** The identifier on its source (archive identifier, song id, ...). */
    public String id;
    public String title;
    public String artist;
    /** Where it was found: "archive", "ccmixter", "Y" (channel), "netease" or "xiami". */
    public String source;
    /**
     * ImageCache.preload skips this address when it is null or empty, so a result may have no
     * preloaded image.
     */
    public String imageUrl;
    /** The media address; empty until it is known. */
    public String downloadUrl;
    /** The item's web page; sent as the Referer when downloading from ccmixter. */
    public String pageUrl;
    /** Shown under the title. */
    public String timestamp;
    public long duration;
    /** The notification channel of its download. */
    public String channelName;
    /** Where the download is saved. */
    public String filePath;
}
