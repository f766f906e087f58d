/*
 * Fetches songs for a query through ApiClient.fetchObjectDirect and maps each entry of its
 * songList array into a DownloadItem, using the song's file field as the download URL. Songs that
 * JsonHelper excludes are skipped. A fetch failure or a missing songList leaves songs empty, and
 * the returned list is empty.
 */
package app.search.xiami;

import android.content.Context;

import app.util.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import app.client.ApiClient;
import app.model.DownloadItem;

public class XiamiSearch {
    public ApiClient api;
    public JSONArray songs;

    public XiamiSearch() {
        this.api = new ApiClient();
    }

    public ArrayList<DownloadItem> search(final Context context, final String query) {
        final ArrayList<DownloadItem> outputResults = new ArrayList<>();
        try {
            this.songs = this.api.fetchObjectDirect(query).getJSONArray("songList");
        } catch (Exception e) {
            this.songs = new JSONArray();
            e.printStackTrace();
        }
        try {
            // The whole loop shares one try, so the first song lacking file, a cover, an artist, a
            // name or an id ends mapping; items already added are returned.
            for (int i = 0; i < this.songs.length(); ++i) {
                final DownloadItem item = new DownloadItem();
                item.imageUrl = this.songs.getJSONObject(i).getJSONObject("album").getString("coverSmall");
                item.downloadUrl = this.songs.getJSONObject(i).getString("file");
                item.artist = this.songs.getJSONObject(i).getJSONArray("artists").getJSONObject(0).getString("name");
                item.source = "xiami";
                // Example: "a/b:c" becomes "a\b-c", and the exclusion check below sees this
                // rewritten title.
                item.title = this.songs.getJSONObject(i).getString("name").replace("/", "\\").replace(":", "-");
                item.id = this.songs.getJSONObject(i).getString("id");
                item.timestamp = "";
                if (!JsonHelper.isXiamiExcluded(context, item.id, item.title, "")) {
                    outputResults.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return outputResults;
    }

}
