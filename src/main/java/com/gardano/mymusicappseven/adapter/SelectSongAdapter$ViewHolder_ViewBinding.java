package com.gardano.mymusicappseven.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import k.b.c;

public class SelectSongAdapter$ViewHolder_ViewBinding implements Unbinder {
    public SelectSongAdapter$ViewHolder_ViewBinding(SelectSongAdapter.ViewHolder viewHolder, View view) {
        viewHolder.imgCheck = c.c(view, 2131296654, "field 'imgCheck'", CheckBox.class);
        viewHolder.txtSongName = c.c(view, 2131297170, "field 'txtSongName'", TextView.class);
        viewHolder.txtSingerName = c.c(view, 2131297152, "field 'txtSingerName'", TextView.class);
        viewHolder.imgSong = c.c(view, 2131296678, "field 'imgSong'", ImageView.class);
    }
}
