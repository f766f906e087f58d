/*
 * Binds each Metadata of the given artist list to an item_artist row and gives the row two
 * listeners. LocalArtistClickListener, for the whole row, gets the bound position;
 * ArtistMenuClickListener, for the more icon, gets the holder. The list is kept by reference, so
 * its owner must call a notify method after changing it.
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

import java.util.ArrayList;

import app.model.Metadata;
import app.songs.ui.ArtistMenuClickListener;
import app.songs.ui.LocalArtistClickListener;

/**
 * The artists with their song counts (Metadata: artist is the name, album the count text); a tap
 * opens the artist, the more icon its menu.
 */
public class LocalArtistAdapter extends RecyclerView.Adapter<LocalArtistAdapter.ViewHolder> {

    public ArrayList<Metadata> artists;
    public Activity activity;

    public LocalArtistAdapter(ArrayList<Metadata> artists, Activity activity) {
        this.artists = artists;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return artists.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_artist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Metadata artist = artists.get(position);
        holder.txtName.setText(artist.artist);
        // The count text comes ready in the album field, so it is shown with no formatting here.
        holder.txtCount.setText(artist.album);
        holder.itemView.setOnClickListener(new LocalArtistClickListener(this, position));
        // The menu listener gets the holder instead of a position, unlike the row listener.
        holder.imgMore.setOnClickListener(new ArtistMenuClickListener(this, holder));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtName;
        public TextView txtCount;
        public ImageView imgMore;

        public ViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txt_item_name);
            txtCount = itemView.findViewById(R.id.txt_item_count);
            // All three ids must be in item_artist; a missing one leaves its field null and
            // onBindViewHolder throws.
            imgMore = itemView.findViewById(R.id.img_item_more);
        }
    }
}
