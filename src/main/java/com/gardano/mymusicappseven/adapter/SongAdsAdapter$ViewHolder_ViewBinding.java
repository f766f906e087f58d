package com.gardano.mymusicappseven.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import k.b.c;

public class SongAdsAdapter$ViewHolder_ViewBinding implements Unbinder {
    public SongAdsAdapter$ViewHolder_ViewBinding(SongAdsAdapter.ViewHolder viewHolder, View view) {
        viewHolder.imageView = c.c(view, 2131296674, "field 'imageView'", ImageView.class);
        viewHolder.txtSingerName = c.c(view, 2131297168, "field 'txtSingerName'", TextView.class);
        viewHolder.txtSongName = c.c(view, 2131297169, "field 'txtSongName'", TextView.class);
        viewHolder.imgMore = c.c(view, 2131296658, "field 'imgMore'", ImageView.class);
        viewHolder.txtTime = c.c(view, 2131297147, "field 'txtTime'", TextView.class);
    }
}
