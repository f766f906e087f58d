/*
 * Connects the playlist fragment's @BindView fields and its click handler to views in the inflated
 * layout. The constructor looks up each required id, assigns the typed view to the matching field,
 * then attaches click listeners that all forward to target.onClick. ButterKnife.bind in the
 * fragment goes through this class; the view fields here hold the clickable views, and unbind does
 * nothing.
 */
package com.gardano.mymusicappseven.fragment.local;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gardano.mymusicappseven.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DetailLocalPlaylistFragment_ViewBinding implements Unbinder {
    public View backView;
    public View searchView;
    public View sortFilterView;
    public View playAllView;
    public View playlistMenuView;

    public DetailLocalPlaylistFragment_ViewBinding(DetailLocalPlaylistFragment target, View source) {
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.imgBanner = Utils.findRequiredViewAsType(source, R.id.img_local_detail_playlist_banner, "field 'imgBanner'", ImageView.class);
        target.imgThumb = Utils.findRequiredViewAsType(source, R.id.img_local_detail_playlist_thumb, "field 'imgThumb'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
        target.imgPlaylistMenu = Utils.findRequiredViewAsType(source, R.id.img_toolbar_playlist_menu, "field 'imgPlaylistMenu'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.img_playlist_btn_back, "method 'onClick'");
        backView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_playlist_btn_sort_filter, "method 'onClick'");
        sortFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_play_all, "method 'onClick'");
        playAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The menu icon reuses the view already assigned to imgPlaylistMenu above, so that
        // assignment must come first; onClick has a case for its id.
        playlistMenuView = target.imgPlaylistMenu;
        playlistMenuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
