/*
 * Binds each Album of the given list to an item_album row, showing its name, its song-count text
 * and the art MediaUtils loads by album id. The list is held by reference, not copied, so changes
 * to it need a notify call.
 */
package com.gardano.mymusicappseven.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.object.Album;

import java.util.ArrayList;

import app.model.manager.MediaUtils;
import app.songs.ui.LocalAlbumClickListener;

/**
 * The albums with their art and song counts; a tap opens the album.
 */
public class LocalAlbumAdapter extends RecyclerView.Adapter<LocalAlbumAdapter.ViewHolder> {

    public ArrayList<Album> albums;
    public Activity activity;

    public LocalAlbumAdapter(ArrayList<Album> albums, Activity activity) {
        this.albums = albums;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Album album = albums.get(position);
        holder.txtName.setText(album.albumName);
        // songCount is a String, so setText(CharSequence) shows it as is; an int here would be
        // read as a string resource id.
        holder.txtCount.setText(album.songCount);
        MediaUtils.loadAlbumArt(activity, album.albumId, holder.imgArt);
        // The listener gets the position of this bind; after the list changes, rows must be
        // rebound or taps reach the wrong album.
        holder.itemView.setOnClickListener(new LocalAlbumClickListener(this, position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgArt;
        public TextView txtName;
        public TextView txtCount;

        public ViewHolder(View itemView) {
            super(itemView);
            // The three ids must exist in item_album, or findViewById returns null and binding
            // throws.
            imgArt = itemView.findViewById(R.id.img_item_art);
            txtName = itemView.findViewById(R.id.txt_item_name);
            txtCount = itemView.findViewById(R.id.txt_item_count);
        }
    }
}
