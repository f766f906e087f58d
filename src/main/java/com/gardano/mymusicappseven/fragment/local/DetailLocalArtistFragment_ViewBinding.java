/*
 * Connects the fragment to its inflated layout. The constructor looks up the banner, thumbnail,
 * list and title views by id, stores them in the fragment, and attaches a debounced listener to
 * each of the four buttons that forwards the click to the fragment's onClick. The button views are
 * kept so that unbind can detach their listeners. unbind clears every reference and works once; a
 * second call throws IllegalStateException.
 */
package com.gardano.mymusicappseven.fragment.local;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardano.mymusicappseven.R;

public class DetailLocalArtistFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and set to null by unbind, where the null marks the bindings as
     * cleared.
     */
    private DetailLocalArtistFragment target;

    public View backView;
    public View searchView;
    public View filterView;
    public View playView;

    /**
     * Clears the bound views and the click listeners, as the other bindings do.
     */
    @Override
    public void unbind() {
        DetailLocalArtistFragment target = this.target;
        // Guards against a second unbind, since the button fields are already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBanner = null;
        target.imgThumb = null;
        target.recyclerView = null;
        target.txtToolbarTitle = null;

        backView.setOnClickListener(null);
        backView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        filterView.setOnClickListener(null);
        filterView = null;
        playView.setOnClickListener(null);
        playView = null;
    }

    public DetailLocalArtistFragment_ViewBinding(final DetailLocalArtistFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from source or has another type,
        // naming the field given in the message.
        target.imgBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'imgBanner'", ImageView.class);
        target.imgThumb = Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'imgThumb'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        this.backView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a fast double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
        this.searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_filter, "method 'onClick'");
        this.filterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_play, "method 'onClick'");
        this.playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

}
