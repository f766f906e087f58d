package com.gardano.mymusicappseven.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class SongAdsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SongAdsAdapter.ViewHolder target;

    public SongAdsAdapter$ViewHolder_ViewBinding(SongAdsAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.imageView = Utils.findRequiredViewAsType(view, 2131296674, "field 'imageView'", ImageView.class);
        viewHolder.txtSingerName = Utils.findRequiredViewAsType(view, 2131297168, "field 'txtSingerName'", TextView.class);
        viewHolder.txtSongName = Utils.findRequiredViewAsType(view, 2131297169, "field 'txtSongName'", TextView.class);
        viewHolder.imgMore = Utils.findRequiredViewAsType(view, 2131296658, "field 'imgMore'", ImageView.class);
        viewHolder.txtTime = Utils.findRequiredViewAsType(view, 2131297147, "field 'txtTime'", TextView.class);
    }

    @Override
    public void unbind() {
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
