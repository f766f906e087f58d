/*
 * Binds AudioEntity rows with title, artist, duration and album art fetched by Glide, colouring
 * the song that MusicController reports as current. Row taps go to SongClickListener and the more
 * icon to SongMenuClickListener, both built with this adapter. The menu's results return through
 * onKeywordResult for a rename and onItemToggled for a removal. Both change the held list in
 * place, redraw every row and pass the change to the AudioSelectionListener when one is set.
 */
package com.gardano.mymusicappseven.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.object.AudioEntity;

import java.util.ArrayList;

import app.callbacks.AudioSelectionListener;
import app.callbacks.ItemToggleListener;
import app.callbacks.KeywordResultListener;
import app.model.Playlist;
import app.model.manager.MediaUtils;
import app.service.holder.MusicController;
import app.songs.ui.ImageLoadListener;
import app.songs.ui.SongClickListener;
import app.songs.ui.SongMenuClickListener;

/**
 * A list of songs with their art; the playing song is highlighted. A row tap plays the list from
 * that song, the more icon opens the song menu, whose rename and remove results come back here.
 */
public class LocalSongAdapter extends RecyclerView.Adapter<LocalSongAdapter.ViewHolder>
        implements KeywordResultListener, ItemToggleListener {

    /**
     * Held by reference and shared with getSongs, so a caller's changes show on the next notify.
     */
    public ArrayList<AudioEntity> songs;
    public Activity activity;
    /** Passed on to the song menu: whether it offers deleting the file. */
    public boolean isDeleteMode;
    /** The list is the play queue: taps do not open the player again. */
    public boolean isQueueMode;
    /** The playlist shown, if any; removals then only drop the row. */
    public Playlist playlist;
    /**
     * True by default; when false the more icon is hidden and has no listener.
     */
    public boolean showMenu = true;
    /**
     * May stay null; both result methods skip it then.
     */
    public AudioSelectionListener audioSelectionListener;

    public LocalSongAdapter(ArrayList<AudioEntity> songs, Activity activity, boolean isDeleteMode) {
        this.songs = songs;
        this.activity = activity;
        this.isDeleteMode = isDeleteMode;
    }

    public ArrayList<AudioEntity> getSongs() {
        return songs;
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder h, int position) {
        AudioEntity song = songs.get(position);
        h.txtSongName.setText(song.getTitle());
        h.txtSingerName.setText(song.artist);
        // A zero duration hides the time view instead of formatting a zero length.
        if (song.duration != 0) {
            h.txtTime.setVisibility(View.VISIBLE);
            h.txtTime.setText(MediaUtils.formatDuration(song.duration));
        } else {
            h.txtTime.setVisibility(View.GONE);
        }
        Uri uri = Uri.withAppendedPath(Uri.parse("content://media/external/audio/albumart"), String.valueOf(song.albumId));
        Glide.with(activity).asBitmap().load(uri).listener(new ImageLoadListener(this, h.imageView)).into(h.imageView);
        // indexOf uses equals and returns the first match, so a song listed twice is highlighted
        // only at its first row; -1 (current song not in the list) never matches a position.
        if (songs.indexOf(MusicController.getCurrentSong()) == position) {
            h.txtSingerName.setTextColor(activity.getResources().getColor(R.color.colorAccent));
            h.txtSongName.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        } else {
            // Both colours are set in each branch because a recycled row keeps the ones from its
            // last bind.
            h.txtSingerName.setTextColor(activity.getResources().getColor(R.color.text_secondary));
            h.txtSongName.setTextColor(activity.getResources().getColor(R.color.text_primary));
        }
        h.itemView.setOnClickListener(new SongClickListener(this, position, h));
        h.imgMore.setVisibility(showMenu ? View.VISIBLE : View.GONE);
        // Cleared when the menu is hidden, so a recycled row drops the listener of its previous
        // song.
        h.imgMore.setOnClickListener(showMenu ? new SongMenuClickListener(this, position) : null);
    }

    /** Renames the song at position as SongAdsAdapter does; the listener is told first. */
    @Override
    public void onKeywordResult(int position, String title) {
        AudioEntity song = songs.get(position);
        Toast.makeText(activity, activity.getResources().getString(R.string.rename_success), Toast.LENGTH_SHORT).show();
        // A title that MediaUtils.isPlayableAudio rejects gets the extension
        // MediaUtils.getAudioExtension takes from the song's path appended.
        if (!MediaUtils.isPlayableAudio(title)) {
            title = title + MediaUtils.getAudioExtension(song.getPath());
        }
        if (audioSelectionListener != null) {
            // The listener sees the new title while the entity still holds the old one.
            audioSelectionListener.onAudioAction(title, song);
        }
        // Only the title changes: the store renames DISPLAY_NAME and the file keeps its path.
        song.title = title;
        notifyDataSetChanged();
    }

    /**
     * Removes the row at position. In the queue or a playlist only the row goes; otherwise the
     * listener is told first, which deletes the song itself.
     */
    @Override
    public void onItemToggled(int position, boolean status) {
        // Removed before anything else; a position outside the list throws
        // IndexOutOfBoundsException and nothing else happens.
        AudioEntity song = songs.remove(position);
        if (!isQueueMode && playlist == null && audioSelectionListener != null) {
            audioSelectionListener.onAudioSelected(song);
        }
        Toast.makeText(activity, activity.getResources().getString(R.string.remove_success), Toast.LENGTH_SHORT).show();
        // A full redraw is needed: every later row moves up one, and the positions captured by the
        // row listeners shift.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView txtSingerName;
        public TextView txtSongName;
        public ImageView imgMore;
        public TextView txtTime;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_song);
            txtSingerName = itemView.findViewById(R.id.txt_singer_name);
            txtSongName = itemView.findViewById(R.id.txt_song_name);
            imgMore = itemView.findViewById(R.id.imgMore);
            txtTime = itemView.findViewById(R.id.txtTime);
        }
    }
}
