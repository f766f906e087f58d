/*
 * Lists songs mixed with native ad entries in one RecyclerView and handles renaming, removing,
 * opening the menu and playing a song. items holds AudioEntity and NativeAdHolder objects.
 * getItemViewType and onCreateViewHolder pick the ad or song layout from each entry's class, and
 * binding fills either an AdViewHolder or a song row. Tapping a song row queues only the songs,
 * starts playback through MusicController and opens PlayScreenActivity. The more button opens a
 * SongMenu that holds this adapter as its listener and queueAdapter. onKeywordResult and
 * onItemToggled pass renames and removals to store before changing items.
 */
package com.gardano.mymusicappseven.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.activity.PlayScreenActivity;
import com.gardano.mymusicappseven.menu.SongMenu;
import com.gardano.mymusicappseven.object.AudioEntity;

import java.util.ArrayList;

import app.songs.ui.ImageRequestListener;
import app.callbacks.AudioSelectionListener;
import app.callbacks.ItemToggleListener;
import app.callbacks.KeywordResultListener;
import app.model.Playlist;
import app.ads2.NativeAdHolder;
import app.ads2.AdViewHolder;
import app.model.manager.MediaUtils;
import app.service.holder.MusicController;

public class SongAdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements KeywordResultListener, ItemToggleListener {


    /**
     * These are view type codes. onCreateViewHolder builds a song row for any value other than
     * native_ad.
     */
    private static final int native_ad = 1000;
    private static final int SONG = 1002;
    /**
     * store receives renames and removals, so it must be set before onKeywordResult or
     * onItemToggled run, or they throw NullPointerException.
     */
    public AudioSelectionListener store;
    /**
     * This Playlist is only handed to each SongMenu as its playlist.
     */
    public Playlist listener;

    /**
     * Renames the song at index item. The extension comes from the old path and is appended
     * only when the new title is not already playable audio.
     */
    @Override
    public void onKeywordResult(int item,String title) {
        Toast.makeText(activity,activity.getResources().getString(R.string.rename_success), Toast.LENGTH_SHORT).show();
        // The extension is read from the unchanged path. For example, if getAudioExtension yields
        // ".mp3" and isPlayableAudio rejects "Road", the title becomes "Road.mp3".
        String extension = MediaUtils.getAudioExtension(((AudioEntity) items.get(item)).getPath());
        if (!MediaUtils.isPlayableAudio(title)) {
            title = title + extension;
        }
        // store is told before the entity changes, so it still sees the old title.
        store.onAudioAction(title,(AudioEntity) items.get(item));
        // Only the title changes: the store renames DISPLAY_NAME and the file keeps its path.
        ((AudioEntity) items.get(item)).title = title;
        // Rebinding every row makes the new title appear.
        notifyDataSetChanged();

    }

    @Override
    public void onItemToggled(int item, boolean checked) {
        // store gets the entity while item still indexes it, because the remove below shifts later
        // entries into that index.
        store.onAudioSelected((AudioEntity) items.get(item));
        // ArrayList.remove(int) moves every later entry down by one, so positions captured in
        // existing click listeners stay stale until the rebind below.
        items.remove(item);
        Toast.makeText(activity,activity.getResources().getString(R.string.remove_success),Toast.LENGTH_SHORT).show();
        notifyDataSetChanged();
    }

    public ArrayList<Object> items;
    public Activity activity;
    public boolean editable;

    /**
     * showChange is stored as editable and passed to every SongMenu. getItems returns the same
     * list object the caller passed in.
     */
    public SongAdsAdapter(ArrayList<Object> songs, Activity activity, boolean showChange){
        this.items = songs;
        this.activity = activity;
        editable = showChange;
    }

    public ArrayList<Object> getItems() {return items;}

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only NativeAdHolder entries count as ads. Any other object is treated as a song and cast
        // to AudioEntity when bound.
        if (items.get(position) instanceof NativeAdHolder) return native_ad;
        return SONG;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (holder instanceof AdViewHolder) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            Object iAd = items.get(position);
            if (iAd instanceof NativeAdHolder)
                adHolder.bind(((NativeAdHolder) iAd).nativeAd);
        } else if (holder instanceof ViewHolder) {
            ViewHolder h = (ViewHolder) holder;
            AudioEntity song = (AudioEntity) items.get(position);

            // The secondary line shows the album, not the artist, despite the field's name.
            h.txtSingerName.setText(song.album);
            h.txtSongName.setText(song.getTitle());
            // A zero duration hides txtTime with GONE, so the row takes no space for it. Other
            // durations are formatted by MediaUtils.formatDuration.
            if (song.duration != 0) {
                h.txtTime.setVisibility(View.VISIBLE);
                h.txtTime.setText(MediaUtils.formatDuration(song.duration));
            } else {
                h.txtTime.setVisibility(View.GONE);
            }

            // Load the album art of the song from the media store
            Uri uri = Uri.withAppendedPath(Uri.parse("content://media/external/audio/albumart"), String.valueOf(song.albumId));
            // The listener gets this adapter and the target view, and Glide calls it when the
            // album art load finishes or fails.
            ImageRequestListener requestListener = new ImageRequestListener(this, h.imageView);
            Glide.with(activity).asBitmap().load(uri).listener(requestListener).into(h.imageView);
            // indexOf finds the playing song's row by equals, and that row is tinted colorAccent.
            // Both branches set colors, because a recycled holder may still carry the accent from
            // an earlier row.
            if (items.indexOf(MusicController.getCurrentSong()) == position) {
                h.txtSingerName.setTextColor(this.activity.getResources().getColor(R.color.colorAccent));
                h.txtSongName.setTextColor(this.activity.getResources().getColor(R.color.colorAccent));

            } else if (items.indexOf(MusicController.getCurrentSong()) != position) {
                h.txtSingerName.setTextColor(this.activity.getResources().getColor(R.color.text_secondary));
                h.txtSongName.setTextColor(this.activity.getResources().getColor(R.color.text_primary));
            }

            h.imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time, so after a removal it points at
                    // the old index until the row is rebound.
                    if (position != -1) {
                        // The index passed to SongMenu counts ad entries too, since it is a
                        // position in items rather than in a songs-only list.
                        SongMenu queueMenu = SongMenu.newInstance(((AudioEntity) items.get(position)), position, editable, false);
                        queueMenu.listener =  SongAdsAdapter.this;
                        queueMenu.queueAdapter =  SongAdsAdapter.this;
                        queueMenu.playlist = SongAdsAdapter.this.listener;
                        queueMenu.show(((AppCompatActivity)activity).getSupportFragmentManager(), "SongMenu");
                    }
                }
            });

            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // oldSong remembers the row that was playing, so it can be redrawn without the
                    // accent after the switch.
                    int oldSong = -1;
                    if (items.indexOf(MusicController.getCurrentSong()) != -1) {
                        oldSong = (items.indexOf(MusicController.getCurrentSong()));
                    }
                    // Ads are left out so the queue holds only songs, and the start index is
                    // looked up in this filtered list. For items [A, ad, B], tapping B at position
                    // 2 gives the queue [A, B] with start index 1.
                    ArrayList<AudioEntity> songs = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i) instanceof AudioEntity) {
                            songs.add(((AudioEntity) items.get(i)));
                        }

                    }

                    if (position != -1) {
                        MusicController.playQueue(songs, songs.indexOf(items.get(position)), true, activity);
                        Intent intent = new Intent(activity, PlayScreenActivity.class);
                        // REORDER_TO_FRONT brings an existing PlayScreenActivity forward instead
                        // of stacking a new copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        activity.startActivity(intent);
                        // The tapped row is tinted directly rather than rebound. The previous row
                        // is refreshed through notifyItemChanged, which redraws this same row if
                        // the tapped song was already playing.
                        h.txtSingerName.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                        h.txtSongName.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                        if (oldSong != -1) notifyItemChanged(oldSong);
                    }

                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type but native_ad gets the item_song layout and a ButterKnife-bound ViewHolder.
        if (viewType != native_ad) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song, parent, false);
            return new ViewHolder(view);
        } else {
            // Ad rows are inflated from item_native_ad, and their views are filled by
            // AdViewHolder.bind.
            final View view = LayoutInflater.from(activity).inflate(R.layout.item_native_ad, parent, false);
            return new AdViewHolder(view);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_song)
        public ImageView imageView;
        @BindView(R.id.txt_singer_name)
        public TextView txtSingerName;
        @BindView(R.id.txt_song_name)
        public TextView txtSongName;
        @BindView(R.id.imgMore)
        public ImageView imgMore;
        @BindView(R.id.txtTime)
        public TextView txtTime;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding fills the five @BindView fields through
            // SongAdsAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
