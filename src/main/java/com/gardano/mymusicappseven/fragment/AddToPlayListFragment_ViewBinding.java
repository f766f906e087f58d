/*
 * Connects the four view fields of AddToPlayListFragment to views found in the inflated layout and
 * clears them again on unbind. The constructor fails through Utils.findRequiredViewAsType when an
 * id is missing or has another view type, and unbind may run only once because it nulls its own
 * target first.
 */
package com.gardano.mymusicappseven.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gardano.mymusicappseven.R;

import butterknife.internal.Utils;

public class AddToPlayListFragment_ViewBinding implements Unbinder {
    private AddToPlayListFragment target;

    public AddToPlayListFragment_ViewBinding(AddToPlayListFragment addToPlayListFragment, View view) {
        this.target = addToPlayListFragment;
        addToPlayListFragment.recyclerAddtoplaylist = Utils.findRequiredViewAsType(view, R.id.recyclerView_add_to_playlist, "field 'recyclerAddtoplaylist'", RecyclerView.class);
        addToPlayListFragment.txtEmptyPlaylist = Utils.findRequiredViewAsType(view, R.id.txt_empty_playlist, "field 'txtEmptyPlaylist'", TextView.class);
        addToPlayListFragment.imgBack = Utils.findRequiredViewAsType(view, R.id.img_single_page_back, "field 'imgBack'", ImageView.class);
        addToPlayListFragment.txtToolbarTitle = Utils.findRequiredViewAsType(view, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        AddToPlayListFragment target = this.target;
        // A second unbind finds the target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerAddtoplaylist = null;
        target.txtEmptyPlaylist = null;
        target.imgBack = null;
        target.txtToolbarTitle = null;
    }
}
