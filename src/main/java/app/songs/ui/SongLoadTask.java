/*
 * Background lookup that SongListAdapter.loadSong starts for an item without a URL. doInBackground
 * picks a strategy by the item's source field. "Y" items fetch text from ApiConfig.baseUrl, the
 * two direct types copy their existing URL, and redirect and archive items block while polling a
 * helper task on another pool thread. onPostExecute, on the main thread, re-enables loading,
 * restores the row's buttons, then starts a download or playback through KeywordSearchFragment.
 */
package app.songs.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import app.archive.ArchiveManager;
import app.archive.ArchiveMetadataTask;
import app.client.ApiClient;
import app.config.ApiConfig;
import app.contract.SongPlayListener;
import app.contract.DownloadStartListener;
import app.model.DownloadItem;
import app.search.KeywordSearchFragment;
import app.util.JsonHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import com.gardano.mymusicappseven.R;

/**
 * Resolves a playable URL for one DownloadItem off the main thread, stores it in the item's downloadUrl,
 * then downloads or plays. An empty result means failure.
 */
public class SongLoadTask extends AsyncTask<String, Void, String> {
    public final SongListAdapter adapter;
    public final DownloadItem item;
    public final boolean playAfterLoad;
    public final SongListAdapter.SongItemHolder viewHolder;

    public SongLoadTask(SongListAdapter adapter, DownloadItem dItem, SongListAdapter.SongItemHolder vh, boolean play) {
        this.adapter = adapter;
        this.item = dItem;
        this.viewHolder = vh;
        this.playAfterLoad = play;
    }

    @Override
    public String doInBackground(String... strArr) {
        String downloadUrl = "";

        // The item is found again by indexOf, which uses equals, because the list may have changed
        // since the tap; if it is gone the result stays "".
        if (this.adapter.items.indexOf(this.item) != -1) {
            ArchiveManager settings = this.adapter.settings;
            ArrayList<Object> items = this.adapter.items;
            DownloadItem current = (DownloadItem) items.get(items.indexOf(this.item));
            Activity activity = this.adapter.activity;
            // A null settings object ends the task with a NullPointerException, since throwing
            // null throws one.
            if (settings == null) {
                throw null;
            } else if (current.source.equals("Y")) {
                JSONObject youtubeValues = JsonHelper.getSettings(activity);
                try {
                    youtubeValues.getBoolean(ArchiveManager.settingsKeyAlt);
                } catch (Exception e) {
                }
                // Both options default to true; getBoolean throws when a key is missing or not
                // boolean, and the catch keeps the default.
                boolean prefer_m4a = true;
                boolean fetch_enabled = true;
                try {
                    fetch_enabled = youtubeValues.getBoolean(ArchiveManager.settingsValueAlt);
                } catch (Exception e) {
                }
                try {
                    prefer_m4a = youtubeValues.getBoolean(ArchiveManager.settingsValueOther);
                } catch (Exception e) {
                }
                // With fetching turned off the result stays "", which onPostExecute reports as
                // failure.
                if (fetch_enabled) {
                    String yt_dl_url = ApiConfig.baseUrl + current.id;
                    if (prefer_m4a) {
                        // Added with '&', so baseUrl + id is expected to end in a query string
                        // already.
                        yt_dl_url = yt_dl_url + "&filetype=m4a";
                    }
                    try {
                        // The whole response body is the URL; lines are joined with no separator,
                        // so lines "ab" and "cd" give "abcd".
                        BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(yt_dl_url).openStream()));
                        while (true) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            downloadUrl = downloadUrl + line;

                        }
                        reader.close();
                    } catch (Exception e) {
                        // A failed fetch gives "", so the failure toast shows.
                        e.printStackTrace();
                        downloadUrl = "";
                    }
                }
            } else if (current.source.equals(ArchiveManager.sourceTypeDirect)) {
                // The direct types already carry their URL in downloadUrl.
                downloadUrl = current.downloadUrl;
            } else if (current.source.equals(ArchiveManager.sourceTypeDirectAlt)) {
                downloadUrl = current.downloadUrl;
            } else if (current.source.equals(ArchiveManager.sourceTypeRedirect)) {
                ApiClient client = new ApiClient();
                String pageId = current.id;
                // Cleared before the lookup starts so the poll below waits for this lookup and not
                // an earlier one.
                client.done = false;
                long tStart = System.currentTimeMillis();
                // UrlLookupTask runs on another pool thread. This thread polls its done flag every
                // 20 ms.
                client.new UrlLookupTask(pageId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

                while (true) {
                    // The loop ends once the client reports done or 15000 ms have passed; after a
                    // timeout, whatever redirectUrl holds then is returned.
                    if (client.done || System.currentTimeMillis() - tStart >= 15000) {

                    } else {
                        try {
                            Thread.sleep(20); //Sleep some ms
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    break;
                }
                downloadUrl = client.redirectUrl;
            } else if (current.source.equals(ArchiveManager.sourceTypeArchive)) {
                String identifier = current.id;
                // The adapter's shared settings object is reset before the lookup so an earlier
                // result is not read back. canLoad keeps one lookup per adapter at a time, which
                // these shared fields depend on.
                settings.downloadUrl = "";
                settings.loaded = false;
                settings.files = new JSONArray();
                long tStart = System.currentTimeMillis();
                new ArchiveMetadataTask(settings, identifier).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new JSONObject[0]);

                while (true) {
                    // Same polling as the redirect case, but with a 10000 ms limit.
                    if (settings.loaded || System.currentTimeMillis() - tStart >= 10000) {
                        break;
                    } else {
                        try {
                            Thread.sleep(20); //Sleep some ms
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Either the URL the metadata task stored or, after a timeout, the "" set above.
                downloadUrl = settings.downloadUrl;

            }
        }
        return downloadUrl;
    }

    @Override
    public void onPostExecute(String downloadUrl) {
        super.onPostExecute(downloadUrl);
        // Reset first, whatever the outcome, so the user can start another lookup.
        this.adapter.canLoad = true;
        this.viewHolder.progressBar.setVisibility(View.GONE);
        this.viewHolder.playButton.setVisibility(View.VISIBLE);
        // "" means no URL was found, so only the toast is shown and the item keeps its empty
        // downloadUrl.
        if (!downloadUrl.equals("")) {
            if (this.adapter.items.indexOf(this.item) != -1) {
                ArrayList<Object> items1 = this.adapter.items;
                ((DownloadItem) items1.get(items1.indexOf(this.item))).downloadUrl = downloadUrl;
                // The play button passes true, which starts a download; a row tap passes false,
                // which plays the item.
                if (this.playAfterLoad) {
                    DownloadStartListener adListener = this.adapter.adListener;
                    // The index is looked up again so it reflects the list as it is now, not as it
                    // was at the tap.
                    int index = this.adapter.items.indexOf(this.item);
                    ((KeywordSearchFragment) adListener).startDownload(index);
                } else {
                    SongPlayListener songListener = this.adapter.songListener;
                    if (songListener != null) {
                        int index = this.adapter.items.indexOf(this.item);
                        ((KeywordSearchFragment) songListener).playItem(index);

                    }

                    // Rebinds every row so the playing-song highlight moves to the new item.
                    this.adapter.notifyDataSetChanged();
                }
            }
        } else {
            Activity activity = this.adapter.activity;
            Toast.makeText(activity, activity.getString(R.string.audio_deleted), Toast.LENGTH_SHORT).show();
        }
    }
}
