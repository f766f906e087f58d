/*
 * Fetches an array of entries for a query through ApiClient, drops those that JsonHelper's
 * exclusion check rejects, and turns the rest into DownloadItem objects. search makes two passes
 * over the array stored in items. The first copies entries that are not excluded into kept, and
 * the second maps kept into the result list. Failures fall back to an empty array or skip entries,
 * so the method returns a list, possibly empty, instead of throwing.
 */
package app.search.channel;

import android.content.Context;

import app.util.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.client.ApiClient;
import app.model.DownloadItem;

public class ChannelSearch {
    public ApiClient api;
    public JSONArray items;

    public ChannelSearch() {
        this.api = new ApiClient();
    }

    public ArrayList<DownloadItem> search(final Context context, final String query) {
        final ArrayList<DownloadItem> outputResults = new ArrayList<>();
        try {
            this.items = this.api.fetchArray(query);
        } catch (Exception e) {
            // On any fetch failure the array is empty, so both passes run zero times.
            this.items = new JSONArray();
            e.printStackTrace();
        }
        try {
            final JSONArray array = this.items;
            final JSONArray kept = new JSONArray();
            JSONObject object;
            // This try wraps the whole filter loop, so an entry missing id or name ends filtering
            // there; entries already kept still reach the mapping loop.
            try {
                // Keep only the entries that are not excluded
                for (int k = 0; k < array.length(); ++k) {
                    object = array.getJSONObject(k);
                    final String id = object.getString("id");
                    final String name = object.getString("name");
                    String authorId;
                    try {
                        // channelId and channelName are optional; a missing one becomes the empty
                        // string for the exclusion check.
                        authorId = object.getString("channelId");
                    } catch (Exception e) {
                        authorId = "";
                    }
                    String authorName;
                    try {
                        authorName = object.getString("channelName");
                    } catch (Exception e) {
                        authorName = "";
                    }
                    final boolean skip = JsonHelper.isChannelExcluded(context, id, name, authorId, authorName, authorId);
                    if (!skip) {
                        kept.put(object);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                e.toString();
            }
            for (int i = 0; i < kept.length(); ++i) {
                // Per-entry try: an entry missing image_link, name, id, timestamp or a seconds
                // value readable as an int is skipped.
                try {
                    final DownloadItem item = new DownloadItem();
                    object = kept.getJSONObject(i);
                    item.imageUrl = object.getString("image_link");
                    item.artist = "";
                    item.source = "Y";
                    item.title = object.getString("name").replace("/", "\\").replace(":", "-").replace("/", "\\").replace(":", "-");
                    item.id = object.getString("id");
                    object.getInt("seconds");
                    item.timestamp = object.getString("timestamp");
                    outputResults.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
                e.toString();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return outputResults;
    }

}
