/*
 * Starts the local API server through NodeApi.start under a class-wide lock, so two callers never
 * start it at once, and a failure is only logged. The instance fields form a result holder for one
 * item, filled by ArchiveMetadataTask from its background thread: the files array, the first MP3
 * address and the loaded flag.
 */
package app.archive;

import android.content.Context;
import android.util.Log;

import com.nodeapi.server.NodeApi;

import org.json.JSONArray;

/**
 * Starts the app's local music API server, and holds what an ArchiveMetadataTask resolves for one
 * archive item.
 */
public class ArchiveManager {

    /** Keys of JsonHelper.getSettings for the channel source ("Y"). */
    public static String settingsKeyAlt = "channel_enabled";
    public static String settingsValueAlt = "channel_fetch";
    public static String settingsValueOther = "channel_prefer_m4a";
    /** Sources whose search result already carries the media address. */
    public static String sourceTypeDirect = "ccmixter";
    public static String sourceTypeDirectAlt = "xiami";
    /** The source whose media address is asked of the local API by id. */
    public static String sourceTypeRedirect = "netease";
    /** The source whose media address comes from the item's metadata. */
    public static String sourceTypeArchive = "archive";

    /**
     * downloadUrl stays empty when no file name ends in .mp3 or the metadata fetch fails.
     */
    public String downloadUrl = "";
    public boolean loaded;
    public JSONArray files = new JSONArray();

    /**
     * Starts the local API server on port, once: later calls (one comes with every "connected"
     * broadcast) leave the running server alone.
     */
    public static synchronized void start(Context context, int port) {
        try {
            NodeApi.start(port);
        } catch (Exception e) {
            Log.e("ArchiveManager", "local API server not started", e);
        }
    }
}
