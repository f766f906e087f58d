/*
 * Shows online search results for one keyword in a single-column list and lets each row be played
 * or downloaded. The view is built once: arguments supply the keyword, download directory and
 * position, helpers are created, and when the device is online and the keyword is non-empty a
 * background LoadResultsTask fills the shared items list. The fragment registers itself as the
 * adapter's song and download listener, and playItem and startDownload read the row's DownloadItem
 * and reach the screen through the host SearchFragment held in listener. Both methods skip their
 * work until listener is set.
 */
package app.search;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.archive.ArchiveManager;
import app.archive.SourceSearcher;
import app.model.DownloadItem;
import app.contract.SearchHost;
import app.contract.SongPlayListener;
import app.contract.DownloadStartListener;
import app.db.DownloadDatabaseHelper;
import app.download.AdConfig;
import app.download.DownloadTask;
import app.download.RemoteConfigLoader;
import app.model.manager.MediaUtils;
import app.lookup.ImageCache;
import app.service.holder.MusicController;
import app.songs.ui.SongListAdapter;
import app.util.JsonHelper;

import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.activity.MainActivity;
import com.gardano.mymusicappseven.object.AudioEntity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;

import java.util.ArrayList;

public class KeywordSearchFragment extends BaseFragment implements SongPlayListener, DownloadStartListener {
    /**
     * Cached root: when non-null, onCreateView returns it as is and skips all setup, so a
     * recreated view keeps its loaded list.
     */
    public View rootView;
    /**
     * Bundle keys written by newInstance and read back in onCreateView.
     */
    private static final String KEY_KEYWORD = "KEY_KEYWORD";
    private static final String KEY_DOWNLOAD_DIR = "KEY_DOWNLOAD_DIR";
    private static final String KEY_POSITION = "KEY_POSITION";

    public String keyword;
    public String downloadDir;
    /**
     * Value taken from KEY_POSITION; onCreateView builds an adapter only for 1 to 4.
     */
    public int position;
    public ImageCache imageLoader;
    public SourceSearcher itemLoader;
    /**
     * Single list instance shared with the adapter; it is cleared in place so the adapter keeps
     * seeing the same list.
     */
    public ArrayList<Object> items;
    public SongListAdapter adapter;
    public ProgressBar progressBar;
    public TextView titleText;
    public TextView emptyText;
    /**
     * Host screen, cast to SearchFragment in playItem and startDownload; while it is null, both
     * methods skip their work.
     */
    public SearchHost listener;
    public RecyclerView recyclerView;
    public ArchiveManager downloadHelper;
    public DownloadDatabaseHelper searchHelper;
    public AdConfig adConfig;

    /**
     * Packs the arguments into a Bundle so they survive re-creation of the fragment by the system;
     * n becomes the position.
     */
    public static KeywordSearchFragment newInstance(String keyword, String downloadDir, int n) {
        Bundle args = new Bundle();
        args.putString(KEY_KEYWORD, keyword);
        args.putString(KEY_DOWNLOAD_DIR, downloadDir);
        args.putInt(KEY_POSITION, n);
        KeywordSearchFragment fragment = new KeywordSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_keyword_items_search, container, false);

            keyword = getArguments().getString(KEY_KEYWORD);
            downloadDir = getArguments().getString(KEY_DOWNLOAD_DIR);
            // With no directory argument, downloads default to MusicDownload under the storage
            // directory.
            if (downloadDir == null) {
                downloadDir = MediaUtils.getStorageDirectory() + "/MusicDownload";
            }
            position = getArguments().getInt(KEY_POSITION);
            adConfig = RemoteConfigLoader.load(context);

            itemLoader = new SourceSearcher();
            downloadHelper = new ArchiveManager();
            imageLoader = new ImageCache(context);
            searchHelper = new DownloadDatabaseHelper(this.context);

            items = new ArrayList<>();

            this.recyclerView = rootView.findViewById(R.id.list_view);
            progressBar = rootView.findViewById(R.id.progress_bar);
            titleText = rootView.findViewById(R.id.txt_title);
            emptyText = rootView.findViewById(R.id.txt_empty);

            // Span count 1 gives a one-column list.
            recyclerView.setLayoutManager(new GridLayoutManager(this.context, 1));
            // Each of positions 1 to 4 builds the same adapter over items and the archive helper.
            switch (this.position) {
                case 1:
                    this.adapter = new SongListAdapter(this.items, this.downloadHelper, (Activity) this.context);
                    break;
                case 2:
                    this.adapter = new SongListAdapter(this.items, this.downloadHelper, (Activity) this.context);
                    break;
                case 3:
                    this.adapter = new SongListAdapter(this.items, this.downloadHelper, (Activity) this.context);
                    break;
                case 4:
                    this.adapter = new SongListAdapter(this.items, this.downloadHelper, (Activity) this.context);
                    break;
            }
            SongListAdapter songListAdapter = this.adapter;
            // The fragment receives both play and download events from the rows.
            songListAdapter.songListener = this;
            songListAdapter.adListener = this;
            recyclerView.setAdapter(songListAdapter);

            // Hidden by default; shown again only when a search actually starts.
            progressBar.setVisibility(View.GONE);

            try {
                // Offline: show the empty message and blank the list. Online with a non-empty
                // keyword: show progress and load on the shared thread pool, so the task runs in
                // parallel with other AsyncTasks.
                if (!MediaUtils.isNetworkConnected(context)) {
                    emptyText.setVisibility(View.VISIBLE);
                    items.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    emptyText.setVisibility(View.GONE);
                    if (keyword != null && !TextUtils.isEmpty(keyword)) {
                        progressBar.setVisibility(View.VISIBLE);
                        items.clear();
                        new LoadResultsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new ArrayList[0]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rootView;
    }

    /**
     * Static helper that takes the fragment explicitly. It requests one native ad only when the
     * remote ad config enables native ads, with both listeners bound to the fragment.
     */
    public static void loadNativeAd(KeywordSearchFragment fragment) {
        if (fragment.adConfig.nativeEnabled) {
            AdLoader.Builder builder = new AdLoader.Builder(fragment.context,
                    "YOUR_NATIVE_AD_UNIT_ID");
            builder.forNativeAd(new NativeAdLoadedListener(fragment)).withAdListener(new AdLoadListener(fragment)).withNativeAdOptions(new NativeAdOptions.Builder().build()).build().loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter exists only after onCreateView, hence the null check; rows are redrawn from
        // current data on return.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void startDownload(int position) {
        SearchHost listener = this.listener;
        if (listener != null) {
            // Rows must hold DownloadItem objects; position indexes items directly.
            DownloadItem item = (DownloadItem) this.items.get(position);
            SearchFragment searchFragment = (SearchFragment) listener;
            // The URL must be well-formed; an invalid one shows download_error instead.
            if (URLUtil.isValidUrl(item.downloadUrl)) {
                Toast.makeText(searchFragment.context,
                        searchFragment.context.getResources().getString(R.string.downloading) + " " + item.title,
                        Toast.LENGTH_SHORT).show();
                Context context = searchFragment.context;
                // The download goes to the host SearchFragment's directory, not this fragment's
                // downloadDir.
                String dir = searchFragment.downloadDir;
                try {
                    // Failures while starting the task are dropped without a message.
                    new DownloadTask(context, item, dir).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                } catch (Exception e) {
                }
            } else {
                Context context = searchFragment.context;
                Toast.makeText(context, context.getResources().getString(R.string.download_error),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void playItem(int position) {
        SearchHost listener = this.listener;
        if (listener != null) {
            DownloadItem item = (DownloadItem) this.items.get(position);
            SearchFragment searchFragment = (SearchFragment) listener;
            // A row with an empty downloadUrl can't be played and shows download_error instead.
            if (!item.downloadUrl.equals("")) {
                ArrayList<AudioEntity> songs = new ArrayList<>();
                AudioEntity entity = new AudioEntity();
                String id = item.id;
                // A null id leaves the entity's default mediaId untouched.
                if (id != null) {
                    entity.mediaId = id;
                }
                entity.title = item.title;
                entity.thumbnail = item.imageUrl;
                entity.path = item.downloadUrl;
                entity.artist = item.artist;
                entity.source = item.source;
                entity.duration = item.duration;
                songs.add(entity);
                Context context = searchFragment.context;
                if (context != null) {
                    // Starts a one-entity queue at index 0.
                    MusicController.playQueue(songs, 0, true, (Activity) context);
                    // Assumes the context is MainActivity; the receiver is registered and
                    // receiverRegistered set, and any registration error is only logged.
                    MainActivity mainActivity = (MainActivity) searchFragment.context;
                    try {
                        mainActivity.registerReceiver(mainActivity.receiver, mainActivity.intentFilter);
                        mainActivity.receiverRegistered = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ((MainActivity) searchFragment.context).onPlaybackStarted();
                }
            } else {
                Toast.makeText(searchFragment.context, searchFragment.getString(R.string.download_error),
                        Toast.LENGTH_SHORT).show();
            }
            try {
                // History is recorded for every tapped row, playable or not, under type "2" with
                // source, id and title joined by spaces, for example "src 42 Title".
                JsonHelper.saveSearchHistory(searchFragment.context, "2", item.source + " " + item.id + " " + item.title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs one second later even when no listener is set; new Handler() binds to the calling
        // thread's looper, so this must be called on a looper thread such as the UI thread.
        new Handler().postDelayed(new RefreshRunnable(this), 1000);
    }

}
