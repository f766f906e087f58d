/*
 * Shows a list of AudioEntity songs as checkable rows with title, artist, album art and a
 * checkbox. onCreateViewHolder inflates item_select_song, and ButterKnife fills the holder's
 * widgets. onBindViewHolder copies each song's checked flag and text into those widgets. It then
 * attaches SelectSongClickListener to the checkbox and SelectSongToggleListener to the whole row,
 * and hands both the adapter, position and holder. The public songs list is shared with whoever
 * created the adapter.
 */
package com.gardano.mymusicappseven.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.object.AudioEntity;

import java.util.ArrayList;

import app.songs.ui.SelectSongClickListener;
import app.songs.ui.SelectSongToggleListener;
import app.model.manager.MediaUtils;

public class SelectSongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<AudioEntity> songs;
    public Context context;

    /**
     * The list is kept by reference, so changes the caller makes to it appear once the adapter is
     * notified.
     */
    public SelectSongAdapter(ArrayList<AudioEntity> songs, Context context) {
        this.songs = songs;
        this.context = context;
        new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from songs, so a null list would throw here.
        return songs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,  int position) {
        // The cast relies on onCreateViewHolder returning only this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        AudioEntity currentSong = songs.get(position);
        // The checkbox mirrors the entity's checked field, so a recycled row never keeps the tick
        // of the song it showed before.
        viewHolder.imgCheck.setChecked(songs.get(position).checked);
        viewHolder.txtSongName.setText(currentSong.getTitle());
        viewHolder.txtSingerName.setText(currentSong.artist);
        MediaUtils.loadAlbumArt(context,currentSong.albumId,viewHolder.imgSong);
        // New listeners are attached on every bind, so a recycled holder never keeps the position
        // of its earlier row.
        viewHolder.imgCheck.setOnClickListener(new SelectSongClickListener(this, position, viewHolder));
        viewHolder.itemView.setOnClickListener(new SelectSongToggleListener(this, position, viewHolder));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull  ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView attaches the view itself while the parent's layout
        // params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_song,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgSelectSong)
        public ImageView imgSong;
        @BindView(R.id.txtSelectSong)
        public TextView txtSongName;
        @BindView(R.id.txtSelectSinger)
        public TextView txtSingerName;
        @BindView(R.id.imgCheck)
        public CheckBox imgCheck;


        public ViewHolder(View view) {
            super(view);
            // Binding fills the four @BindView fields by resource id through
            // SelectSongAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this , view);
        }
    }


}
