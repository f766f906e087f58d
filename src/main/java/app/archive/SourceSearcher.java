/*
 * Chooses a search by tab position, gathers its results into one list, then asks the image cache
 * to preload each result's image. Position 4 appends xiami results after the netease ones. Any
 * other position, 0 included, matches no case and returns an empty list.
 */
package app.archive;

import android.app.Activity;

import java.util.ArrayList;

import app.lookup.ImageCache;
import app.model.DownloadItem;
import app.search.archive.ArchiveSearch;
import app.search.ccmixter.CcmixterSearch;
import app.search.channel.ChannelSearch;
import app.search.netease.NeteaseSearch;
import app.search.xiami.XiamiSearch;

/**
 * Runs the search of one "Server" tab: 1 archive.org, 2 ccmixter, 3 the channel source, 4 the
 * local music API (its netease and xiami catalogues together). Blocks: call it off the main thread.
 */
public class SourceSearcher {

    public ArrayList<DownloadItem> loadItems(int position, String keyword, ImageCache cache, Activity activity) {
        ArrayList<DownloadItem> items = new ArrayList<>();
        switch (position) {
            case 1:
                items.addAll(new ArchiveSearch().search(keyword));
                break;
            case 2:
                items.addAll(new CcmixterSearch().search(keyword));
                break;
            case 3:
                // Only the channel and local API searches need the activity; the archive and
                // ccmixter searches take just the keyword.
                items.addAll(new ChannelSearch().search(activity, keyword));
                break;
            case 4:
                items.addAll(new NeteaseSearch().search(activity, keyword));
                items.addAll(new XiamiSearch().search(activity, keyword));
                break;
        }
        for (DownloadItem item : items) {
            // Preloading is requested per item on this thread; ImageCache skips null or empty
            // image addresses.
            cache.preload(item.imageUrl);
        }
        return items;
    }
}
