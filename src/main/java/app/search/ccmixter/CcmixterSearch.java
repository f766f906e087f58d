/*
 * Searches the ccmixter pool API for up to 30 uploads matching a query and turns them into
 * DownloadItem objects with page and download links. search runs an AsyncTask on the thread pool
 * that sends the GET with Apache HttpClient, reads the body as UTF-8 and parses it as a JSON
 * array. onPostExecute then stores that array in results and sets done. Meanwhile the calling
 * thread polls done every 20 ms for up to 30 seconds, then maps whatever results holds. A failure
 * at any step gives an empty or shorter list instead of an exception.
 */
package app.search.ccmixter;

import android.net.Uri;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import app.model.DownloadItem;
import app.util.StringHelper;

import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.json.JsonFetcher;

public class CcmixterSearch {
    public boolean done;
    public JsonFetcher fetcher = new JsonFetcher();
    public JSONArray results;
    /** The search host; a setting points it elsewhere. */
    public static String host = "http://ccmixter.org";

    public CcmixterSearch() {
        this.done = false;
    }

    public ArrayList<DownloadItem> search(final String query) {
        final ArrayList<DownloadItem> outputResults = new ArrayList<>();
        this.done = false;
        // Reset first, so a timed-out request leaves the mapping loop an empty array instead of an
        // earlier search's results.
        this.results = new JSONArray();
        final long startTime = System.currentTimeMillis();
        new AsyncTask<JSONArray, Void, JSONArray>() {
            @Override
            protected JSONArray doInBackground(final JSONArray... params) {
                // The query is escaped whole, so "&", "#" or "?" in it stay part of the query.
                // Example: "lo fi" becomes "lo%20fi".
                final String url = StringHelper.newBuilder(host + "/api/pool/search?f=json&limit=30&query=").append(Uri.encode(query)).toString();
                final String urlF = url.replace(" ", "%20");
                // Locals, so that searches running at once keep their own data, and a failed read
                // or parse returns null instead of earlier data.
                String json = "";
                JSONArray jAry = null;
                InputStream stream = null;
                DefaultHttpClient client = null;
                try {
                    final BasicHttpParams httpParams = new BasicHttpParams();
                    HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
                    HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
                    // The connect timeout is 11000 ms, which falls inside the 30-second wait
                    // below.
                    HttpConnectionParams.setConnectionTimeout(httpParams, 11000);
                    client = new DefaultHttpClient(httpParams);
                    stream = client.execute(new HttpGet(urlF)).getEntity().getContent();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // If the request failed, stream is still null, so the reader constructor throws
                // and json stays empty. The parse below then fails, and the task returns null.
                try {
                    final BufferedReader rd = new BufferedReader(new InputStreamReader(stream, "UTF-8"), 8);
                    final StringBuilder builder = new StringBuilder();
                    String line;
                    while ((line = rd.readLine()) != null) {
                        builder.append(line + "\n");
                    }
                    json = builder.toString();
                } catch (Exception e) {
                    e.toString();
                } finally {
                    // Closed here, so also when the read fails midway.
                    try {
                        if (stream != null) stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Shutting down the connection manager releases the client's connections once
                    // the body has been read or the read has failed.
                    if (client != null) client.getConnectionManager().shutdown();
                }
                try {
                    jAry = new JSONArray(json);
                } catch (JSONException e) {
                    e.toString();
                }
                return jAry;
            }

            @Override
            protected void onPostExecute(final JSONArray result) {
                super.onPostExecute(result);
                try {
                    // A null result from a failed fetch or parse becomes an empty array, so the
                    // loop after the wait never sees null.
                    CcmixterSearch.this.results = result != null ? result : new JSONArray();
                    CcmixterSearch.this.done = true;
                } catch (Exception e) {
                    CcmixterSearch.this.done = true;
                    e.printStackTrace();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new JSONArray[0]);
        // Wait up to 30 seconds for the background request to finish
        while (!this.done && System.currentTimeMillis() - startTime < 30000L) {
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Each entry has its own try, so an entry missing a field is skipped and the rest still
        // map.
        for (int i = 0; i < this.results.length(); ++i) {
            try {
                final DownloadItem item = new DownloadItem();
                final JSONObject entry = this.results.getJSONObject(i);
                item.imageUrl = "";
                item.artist = "";
                item.source = "ccmixter";
                item.artist = entry.getString("upload_name");
                // Example: "Rain/Sun: Mix" becomes "Rain\Sun- Mix".
                item.title = entry.getString("upload_name").replace("/", "\\").replace(":", "-");
                // The value is discarded, but an entry without license_name throws here and is
                // skipped.
                entry.getString("license_name");
                item.pageUrl = entry.getString("file_page_url");
                // The download link comes from the first element of files; an entry with an empty
                // or missing files array throws and is skipped.
                item.downloadUrl = ((JSONObject)entry.getJSONArray("files").get(0)).getString("download_url");
                outputResults.add(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return outputResults;
    }


}
