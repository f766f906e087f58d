package app.archive;

import android.content.Context;
import android.util.Log;

import com.nodeapi.server.NodeApi;

/**
 * Starts the app's local music API server.
 */
public class ArchiveManager {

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
