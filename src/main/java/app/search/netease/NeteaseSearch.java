/*
 * Fetches songs for a query through ApiClient.fetchObject, reads its songList array into songs,
 * and turns each song into a DownloadItem unless JsonHelper excludes it. A failed fetch or a
 * missing songList leaves songs empty, so the method returns an empty list.
 */
package app.search.netease;

import android.content.Context;

import app.util.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import app.client.ApiClient;
import app.model.DownloadItem;

public class NeteaseSearch {
    public JSONArray songs;
    public ApiClient api;

    public NeteaseSearch() {
        this.api = new ApiClient();
    }

    public ArrayList<DownloadItem> search(final Context context, final String query) {
        final ArrayList<DownloadItem> outputResults = new ArrayList<>();
        this.songs = new JSONArray();
        try {
            this.songs = this.api.fetchObject(query).getJSONArray("songList");
        } catch (Exception e) {
            this.songs = new JSONArray();
            e.printStackTrace();
        }
        try {
            // One try covers the loop, so the first song missing a field, or with an empty artists
            // array, stops mapping there, and earlier items are kept.
            for (int i = 0; i < this.songs.length(); ++i) {
                final DownloadItem item = new DownloadItem();
                item.imageUrl = this.songs.getJSONObject(i).getJSONObject("album").getString("coverSmall");
                item.downloadUrl = "";
                item.artist = this.songs.getJSONObject(i).getJSONArray("artists").getJSONObject(0).getString("name");
                item.source = "netease";
                item.title = this.songs.getJSONObject(i).getString("name").replace("/", "\\").replace(":", "-");
                item.id = this.songs.getJSONObject(i).getString("id");
                item.timestamp = "";
                // The check gets the title after the slash and colon replacements, not the raw
                // name.
                if (!JsonHelper.isNeteaseExcluded(context, item.id, item.title, "")) {
                    outputResults.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return outputResults;
    }
}
