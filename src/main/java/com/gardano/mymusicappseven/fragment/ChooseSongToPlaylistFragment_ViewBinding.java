/*
 * Assigns four views of an inflated layout to a ChooseSongToPlaylistFragment's bound fields, and
 * clears them again in unbind.
 */
package com.gardano.mymusicappseven.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardano.mymusicappseven.R;

public class ChooseSongToPlaylistFragment_ViewBinding implements Unbinder {
    private ChooseSongToPlaylistFragment target;

    /**
     * findRequiredViewAsType throws if an id is missing or its view is not of the given class, so
     * the layout must provide all four views with these types.
     */
    public ChooseSongToPlaylistFragment_ViewBinding(ChooseSongToPlaylistFragment chooseSongToPlaylistFragment, View view) {
        this.target = chooseSongToPlaylistFragment;
        chooseSongToPlaylistFragment.recyclerSelectSong = Utils.findRequiredViewAsType(view, R.id.recyclerSelectSong, "field 'recyclerSelectSong'", RecyclerView.class);
        chooseSongToPlaylistFragment.imgBack = Utils.findRequiredViewAsType(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        chooseSongToPlaylistFragment.txtToolbarTitle = Utils.findRequiredViewAsType(view, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", TextView.class);
        chooseSongToPlaylistFragment.imgSelect = Utils.findRequiredViewAsType(view, R.id.imgSelect, "field 'imgSelect'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChooseSongToPlaylistFragment target = this.target;
        // The target is nulled before the fields are cleared. A repeated unbind therefore throws
        // here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerSelectSong = null;
        target.imgBack = null;
        target.txtToolbarTitle = null;
        target.imgSelect = null;
    }
}
