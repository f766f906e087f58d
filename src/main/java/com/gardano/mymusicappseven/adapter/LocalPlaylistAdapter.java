/*
 * Binds each Playlist to an item_playlist row with its name and a count built from its songs. It
 * attaches PlaylistClickListener for taps and PlaylistLongClickListener for long presses, both
 * handed the adapter and the holder. The two listener fields are public and left unset by the
 * constructor, so the owner assigns them.
 */
package com.gardano.mymusicappseven.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardano.mymusicappseven.R;

import java.util.ArrayList;

import app.callbacks.PlaylistMenuHost;
import app.callbacks.PositionListener;
import app.model.Playlist;
import app.songs.ui.PlaylistClickListener;
import app.songs.ui.PlaylistLongClickListener;

/**
 * The playlists with their song counts; a tap and a long press go to the two listeners.
 */
public class LocalPlaylistAdapter extends RecyclerView.Adapter<LocalPlaylistAdapter.ViewHolder> {

    public ArrayList<Playlist> playlists;
    public Activity activity;
    /**
     * Null until the owner assigns it; the constructor sets neither listener field.
     */
    public PositionListener itemClickListener;
    public PlaylistMenuHost itemLongClickListener;

    public LocalPlaylistAdapter(ArrayList<Playlist> playlists, Activity activity) {
        this.playlists = playlists;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playlist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Playlist playlist = playlists.get(position);
        holder.txtName.setText(playlist.name);
        // getSongs is called on every bind; a playlist with 3 songs shows "3 " followed by the
        // tracks string.
        holder.txtCount.setText(playlist.getSongs().size() + " " + activity.getString(R.string.tracks));
        holder.itemView.setOnClickListener(new PlaylistClickListener(this, holder));
        // Set on every bind, so a recycled row always carries listeners built for its current
        // holder.
        holder.itemView.setOnLongClickListener(new PlaylistLongClickListener(this, holder));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtName;
        public TextView txtCount;

        public ViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txt_item_name);
            txtCount = itemView.findViewById(R.id.txt_item_count);
        }
    }
}
