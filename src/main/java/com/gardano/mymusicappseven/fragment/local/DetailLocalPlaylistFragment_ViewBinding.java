package com.gardano.mymusicappseven.fragment.local;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gardano.mymusicappseven.R;

import k.b.b;
import k.b.c;

public class DetailLocalPlaylistFragment_ViewBinding implements Unbinder {
    public View backView;
    public View searchView;
    public View sortFilterView;
    public View playAllView;

    public DetailLocalPlaylistFragment_ViewBinding(DetailLocalPlaylistFragment target, View source) {
        target.imgBanner = c.c(source, R.id.img_local_detail_playlist_banner, "field 'imgBanner'", ImageView.class);
        target.imgThumb = c.c(source, R.id.img_local_detail_playlist_thumb, "field 'imgThumb'", ImageView.class);
        target.recyclerView = c.c(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.txtToolbarTitle = c.c(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
        target.imgPlaylistMenu = c.c(source, R.id.img_toolbar_playlist_menu, "field 'imgPlaylistMenu'", ImageView.class);
        View view;
        view = c.b(source, R.id.img_playlist_btn_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = c.b(source, R.id.btn_search, "method 'onClick'");
        searchView = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = c.b(source, R.id.img_playlist_btn_sort_filter, "method 'onClick'");
        sortFilterView = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = c.b(source, R.id.btn_play_all, "method 'onClick'");
        playAllView = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
