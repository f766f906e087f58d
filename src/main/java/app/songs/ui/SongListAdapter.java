/*
 * RecyclerView adapter for a search result list that mixes native ad entries with DownloadItem
 * songs. Song rows show title, artist, an optional time line and Glide artwork, and they turn
 * accent-colored when the music service is playing that song's URL. A tap on the play button or
 * the row acts at once if the item already has a downloadUrl. Otherwise it calls loadSong, which
 * starts SongLoadTask to resolve a URL first. The shared canLoad flag allows one lookup at a time.
 * loadSong resets it when offline and SongLoadTask resets it when done. Downloads and playback are
 * forwarded to the KeywordSearchFragment held in adListener and songListener.
 */
package app.songs.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.ads2.AdViewHolder;
import app.ads2.NativeAdHolder;
import app.archive.ArchiveManager;
import app.contract.SongPlayListener;
import app.contract.DownloadStartListener;
import app.dialog.DialogShowListener;
import app.dialog.DismissOnClickListener;
import app.model.DownloadItem;
import app.search.KeywordSearchFragment;
import app.service.holder.MusicController;
import app.model.manager.MediaUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gardano.mymusicappseven.R;

import java.util.ArrayList;

public class SongListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Entries are NativeAdHolder or DownloadItem; any other type is treated as a song and fails
     * the DownloadItem cast, which the try blocks only log.
     */
    public ArrayList<Object> items;
    public Activity activity;
    /**
     * Passed through to SongLoadTask, which uses it for archive lookups and throws if it is null.
     */
    public ArchiveManager settings;
    /**
     * Both listeners are cast to KeywordSearchFragment when used, so the objects set here must be
     * that fragment.
     */
    public SongPlayListener songListener;
    public DownloadStartListener adListener;
    /**
     * False while a SongLoadTask is resolving a URL; any further tap then only shows a wait toast.
     */
    public boolean canLoad = true;

    /**
     * Play button handler. Without a URL it resolves one with playAfterLoad true, which
     * SongLoadTask finishes by starting a download. With a URL it starts the download directly.
     */
    public class PlayButtonClickListener implements View.OnClickListener {
        public final SongItemHolder holder;
        /**
         * The position is captured at bind time, not read from the holder at click time, so it
         * points to the wrong item if the list shifts before the click.
         */
        public final int position;

        public PlayButtonClickListener(SongItemHolder vh, int i) {
            this.holder = vh;
            this.position = i;
        }

        public final void onClick(View v) {
            // A null or empty downloadUrl means the item has not been resolved yet.
            if ((TextUtils.isEmpty(((DownloadItem) SongListAdapter.this.items.get(this.position)).downloadUrl))) {
                if (SongListAdapter.this.canLoad) {
                    this.holder.progressBar.setVisibility(View.VISIBLE);
                    this.holder.playButton.setVisibility(View.GONE);
                    // Cleared before the lookup starts so taps on any row are held off until
                    // SongLoadTask's onPostExecute sets it back.
                    SongListAdapter.this.canLoad = false;
                    if (this.position != -1) {
                        SongListAdapter.loadSong(SongListAdapter.this, this.holder, (DownloadItem) SongListAdapter.this.items.get(this.position), true);
                    }

                } else {
                    Activity activity = SongListAdapter.this.activity;
                    Toast.makeText(activity, activity.getString(R.string.wait_a_second), Toast.LENGTH_SHORT).show();
                }
            } else {
                ((KeywordSearchFragment) SongListAdapter.this.adListener).startDownload(this.position);
            }
            // Rebinds the row so its colors and listeners reflect the current item state.
            if (this.position != -1) {
                notifyItemChanged(this.position);
            }
        }
    }

    /**
     * Row handler that does the same lookup as the play button but with playAfterLoad false, so a
     * resolved URL is played rather than downloaded. With a URL already present it plays directly
     * when songListener is set.
     */
    public class RowClickListener implements View.OnClickListener {
        public final int position;
        public final SongItemHolder holder;

        public RowClickListener(int i, SongItemHolder vh) {
            this.position = i;
            this.holder = vh;
        }

        public final void onClick(View v) {
            // Everything runs inside try, so failures such as a cast on an ad entry are only
            // logged.
            try {
                if ((TextUtils.isEmpty(((DownloadItem) SongListAdapter.this.items.get(this.position)).downloadUrl))) {
                    if (SongListAdapter.this.canLoad) {
                        this.holder.progressBar.setVisibility(View.VISIBLE);
                        this.holder.playButton.setVisibility(View.GONE);
                        SongListAdapter.this.canLoad = false;
                        if (this.position != -1) {
                            SongListAdapter.loadSong(SongListAdapter.this, this.holder, (DownloadItem) SongListAdapter.this.items.get(this.position), false);
                        }
                    } else {
                        Toast.makeText(SongListAdapter.this.activity, SongListAdapter.this.activity.getString(R.string.wait_a_second), Toast.LENGTH_SHORT).show();
                    }
                } else  {
                    if (SongListAdapter.this.songListener != null) {
                        ((KeywordSearchFragment) SongListAdapter.this.songListener).playItem(this.position);
                    }
                }

                // The row is tinted at once. The rebind that follows recolors it by whether the
                // service is playing this item's URL, so the tint may not last.
                this.holder.titleView.setTextColor(SongListAdapter.this.activity.getResources().getColor(R.color.colorAccent));
                this.holder.artistView.setTextColor(SongListAdapter.this.activity.getResources().getColor(R.color.colorAccent));
                if (this.position != -1) {
                    notifyItemChanged(this.position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Views of one song row, looked up from the item_search_result layout.
     */
    public class SongItemHolder extends RecyclerView.ViewHolder {
        public ImageView artwork;
        public ImageView playButton;
        public TextView subtitleView;
        public ProgressBar progressBar;
        public RelativeLayout rowContainer;
        public TextView titleView;
        public TextView artistView;

        public SongItemHolder(View view) {
            super(view);
            this.artwork = view.findViewById(R.id.imgArtwork);
            this.titleView = view.findViewById(R.id.txtTitle);
            this.artistView = view.findViewById(R.id.txtArtist);
            this.playButton = view.findViewById(R.id.imgPlay);
            this.progressBar = view.findViewById(R.id.pbItemLoading);
            this.rowContainer = view.findViewById(R.id.rlItem);
            this.subtitleView = view.findViewById(R.id.txtTime);
        }
    }

    public SongListAdapter(ArrayList<Object> items, ArchiveManager settings, Activity activity) {
        this.items = items;
        this.activity = activity;
        this.settings = settings;
    }

    /**
     * Ads get type 1000 and everything else 1002; onCreateViewHolder only checks for 1000.
     */
    public int getItemViewType(int position) {
        return this.items.get(position) instanceof NativeAdHolder ? 1000 : 1002;
    }

    /**
     * Ad holders are bound to the native ad, and song holders to a DownloadItem. Any exception is
     * logged and leaves the row partly bound.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        try {
            if (holder instanceof AdViewHolder) {
                Object item = this.items.get(position);
                if (item instanceof NativeAdHolder) {
                    AdViewHolder vh = (AdViewHolder) holder;
                    vh.bind(((NativeAdHolder) item).nativeAd);
                }
            } else if (holder instanceof SongItemHolder) {
                SongItemHolder viewHolder = (SongItemHolder) holder;
                DownloadItem dItem = (DownloadItem) this.items.get(position);
                // Both a null and an empty timestamp hide the time line.
                if (dItem.timestamp != null) {
                    if (!(dItem.timestamp.equals(""))) {
                        // Shown again, as a recycled row may have hidden it.
                        viewHolder.subtitleView.setVisibility(View.VISIBLE);
                        viewHolder.subtitleView.setText(dItem.timestamp);
                    } else {
                        viewHolder.subtitleView.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.subtitleView.setVisibility(View.GONE);
                }
                viewHolder.titleView.setText(dItem.title);
                viewHolder.artistView.setText(dItem.artist);

                // A row is highlighted only when the service is playing and the item's URL equals
                // the current song path. The short-circuit means getCurrentSong is only called
                // when a URL exists and playback is on.
                if (!MusicController.isServicePlaying() || dItem.downloadUrl == null || !dItem.downloadUrl.equals(MusicController.getCurrentSong().getPath())) {
                    viewHolder.titleView.setTextColor(this.activity.getResources().getColor(R.color.text_secondary));
                    viewHolder.artistView.setTextColor(this.activity.getResources().getColor(R.color.text_primary));
                } else {
                    viewHolder.titleView.setTextColor(this.activity.getResources().getColor(R.color.colorAccent));
                    viewHolder.artistView.setTextColor(this.activity.getResources().getColor(R.color.colorAccent));
                }
                // With an image URL, Glide shows the default drawable as placeholder and
                // center-crops the result. Without one, the default is set directly so a recycled
                // row does not keep old artwork.
                if (dItem.imageUrl != null) {
                    Glide.with(this.activity).load(dItem.imageUrl).apply(new RequestOptions().placeholder(R.drawable.material_design_default).centerCrop()).into(viewHolder.artwork);
                } else {
                    viewHolder.artwork.setImageResource(R.drawable.material_design_default);
                }
                // New listeners are made on each bind so they capture this bind's position and
                // holder.
                viewHolder.playButton.setOnClickListener(new PlayButtonClickListener(viewHolder, position));
                viewHolder.rowContainer.setOnClickListener(new RowClickListener(position, viewHolder));
            }
        } catch (Exception e) {
            Log.e("TAG", "Exception: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Any type other than 1000 gets a song row. The ad layout is inflated with the activity, the
     * song layout with the parent's context.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 1000) {
            return new SongItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false));
        }
        return new AdViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_native_ad, parent, false));
    }

    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        if (this.items == null || this.items.size() == 0) {
            return 0;
        }
        return this.items.size();
    }

    /**
     * Starts a URL lookup for one item, or reports that there is no network. Callers must have
     * cleared canLoad first.
     */
    public static void loadSong(SongListAdapter songListAdapter, SongItemHolder songViewHolder, DownloadItem item, boolean playAfterLoad) {
        if (MediaUtils.isNetworkConnected(songListAdapter.activity)) {
            // Runs on the shared thread pool instead of AsyncTask's serial default, so the task is
            // not queued behind other AsyncTasks; its own polling waits rely on that pool.
            new SongLoadTask(songListAdapter, item, songViewHolder, playAfterLoad).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            // No task will run to reset the flag, so it is set back here; without this every later
            // tap would only show the wait toast.
            songListAdapter.canLoad = true;
            Activity activity = songListAdapter.activity;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getString(R.string.title_lostconnection));
            builder.setMessage(activity.getString(R.string.toast_network_connect));
            builder.setCancelable(true);
            builder.setPositiveButton(activity.getString(R.string.ok), new DismissOnClickListener());
            AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new DialogShowListener());
            dialog.show();
        }
    }
}
