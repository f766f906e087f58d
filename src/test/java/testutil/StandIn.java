/*
 * Starts ArchiveManager with the application and 1997, then sets the archive and ccMixter search
 * hosts, the suggestion host and the API base URL from NodeApi.base(), which it returns.
 */
package testutil;

import com.nodeapi.server.NodeApi;

import org.robolectric.RuntimeEnvironment;

import app.archive.ArchiveManager;
import app.config.ApiConfig;
import app.search.SearchFragment;
import app.search.archive.ArchiveSearch;
import app.search.ccmixter.CcmixterSearch;

/** Starts the stand-in server as the app does, and points the public hosts at it. */
public class StandIn {
    public static String start() {
        ArchiveManager.start(RuntimeEnvironment.getApplication(), 1997);
        ArchiveSearch.host = NodeApi.base();
        CcmixterSearch.host = NodeApi.base();
        SearchFragment.suggestHost = NodeApi.base();
        // The base ends in "?id=", so a value appended to it becomes the id query parameter.
        ApiConfig.baseUrl = NodeApi.base() + "/stream?id=";
        return NodeApi.base();
    }
}
