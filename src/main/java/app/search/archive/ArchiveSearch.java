/*
 * Searches the archive.org advanced search for audio items matching a query and turns up to 30
 * hits into DownloadItem objects. search starts an AsyncTask that fetches the JSON through
 * JsonFetcher on the thread pool. It then blocks the calling thread, polling the shared done flag
 * until the task's onPostExecute stores the response docs or 10 seconds pass. Items are built from
 * whatever docs holds at that point, so a failed or slow request gives an empty list. host is
 * static, so changing it affects every instance.
 */
package app.search.archive;

import android.net.Uri;
import android.os.AsyncTask;

import java.util.ArrayList;

import app.model.DownloadItem;
import app.util.StringHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.json.JsonFetcher;

public class ArchiveSearch {
    public boolean done;
    public JsonFetcher fetcher = new JsonFetcher();
    public JSONArray docs;
    /** The archive.org host; a setting points it elsewhere. */
    public static String host = "https://archive.org";

    public ArchiveSearch() {
        this.done = false;
    }

    public ArrayList<DownloadItem> search(final String query) {
        final ArrayList<DownloadItem> outputResults = new ArrayList<>();
        this.done = false;
        // Reset before the task starts, so a request that fails or times out leaves the loop below
        // an empty array rather than a previous search's docs.
        this.docs = new JSONArray();
        final long startTime = System.currentTimeMillis();

        new AsyncTask<JSONObject, Void, JSONObject>() {
            @Override
            protected JSONObject doInBackground(final JSONObject... params) {
                // The query is appended directly after the mediatype:(audio) filter, so it becomes
                // part of the q parameter; it is escaped, so "&", "#" or "?" in it stay there.
                return fetcher.fetchJson(StringHelper.newBuilder(host + "/advancedsearch.php?fl[]=title,mediatype,identifier&output=json&save=yes&rows=30&page=1&q=mediatype:(audio)").append(Uri.encode(query)).toString());
            }

            @Override
            protected void onPostExecute(final JSONObject result) {
                super.onPostExecute(result);
                try {
                    // fetchJson returns null when the body is not valid JSON; this line then
                    // throws, as it does when response or docs is missing, and the catch still
                    // sets done while docs keeps the empty array.
                    ArchiveSearch.this.docs = result.getJSONObject("response").getJSONArray("docs");
                    ArchiveSearch.this.done = true;
                } catch (final Exception e) {
                    ArchiveSearch.this.done = true;
                    e.printStackTrace();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new JSONObject[0]);
        // Wait up to 10 seconds for the background request to finish
        while (!this.done && System.currentTimeMillis() - startTime < 10000L) {
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // One try wraps the whole loop, so the first doc missing identifier or title ends the
        // mapping there; items already added are still returned.
        try {
            for (int i = 0; i < this.docs.length(); ++i) {
                final DownloadItem item = new DownloadItem();
                item.imageUrl = host + "/services/img/" + this.docs.getJSONObject(i).getString("identifier");
                item.downloadUrl = "";
                item.artist = this.docs.getJSONObject(i).getString("identifier");
                item.source = "archive";
                // Example: "AC/DC: Live" becomes "AC\DC- Live".
                item.title = this.docs.getJSONObject(i).getString("title").replace("/", "\\").replace(":", "-");
                item.id = this.docs.getJSONObject(i).getString("identifier");
                outputResults.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return outputResults;
    }

}
