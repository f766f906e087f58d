/*
 * Wires the five widget fields of a SongAdsAdapter.ViewHolder to views looked up by id in the song
 * row layout, and clears them on unbind. Every field is set in the constructor, and unbind may run
 * only once per binding.
 */
package com.gardano.mymusicappseven.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.gardano.mymusicappseven.R;

public class SongAdsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SongAdsAdapter.ViewHolder target;

    /**
     * findRequiredViewAsType throws with the quoted field name if an id is missing or the view is
     * not the expected type.
     */
    public SongAdsAdapter$ViewHolder_ViewBinding(SongAdsAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.imageView = Utils.findRequiredViewAsType(view, R.id.img_song, "field 'imageView'", ImageView.class);
        viewHolder.txtSingerName = Utils.findRequiredViewAsType(view, R.id.txt_singer_name, "field 'txtSingerName'", TextView.class);
        viewHolder.txtSongName = Utils.findRequiredViewAsType(view, R.id.txt_song_name, "field 'txtSongName'", TextView.class);
        viewHolder.imgMore = Utils.findRequiredViewAsType(view, R.id.imgMore, "field 'imgMore'", ImageView.class);
        viewHolder.txtTime = Utils.findRequiredViewAsType(view, R.id.txtTime, "field 'txtTime'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nulling target first turns a repeated unbind into an IllegalStateException rather than a
        // second clearing pass.
        SongAdsAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.txtSingerName = null;
        target.txtSongName = null;
        target.imgMore = null;
        target.txtTime = null;
    }
}
