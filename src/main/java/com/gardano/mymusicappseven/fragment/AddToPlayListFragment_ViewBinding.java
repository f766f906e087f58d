package com.gardano.mymusicappseven.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gardano.mymusicappseven.R;

import k.b.c;

public class AddToPlayListFragment_ViewBinding implements Unbinder {
    public AddToPlayListFragment_ViewBinding(AddToPlayListFragment addToPlayListFragment, View view) {
        addToPlayListFragment.recyclerAddtoplaylist = c.c(view, R.id.recyclerView_add_to_playlist, "field 'recyclerAddtoplaylist'", RecyclerView.class);
        addToPlayListFragment.txtEmptyPlaylist = c.c(view, R.id.txt_empty_playlist, "field 'txtEmptyPlaylist'", TextView.class);
        addToPlayListFragment.imgBack = c.c(view, R.id.img_single_page_back, "field 'imgBack'", ImageView.class);
        addToPlayListFragment.txtToolbarTitle = c.c(view, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", TextView.class);
    }
}
