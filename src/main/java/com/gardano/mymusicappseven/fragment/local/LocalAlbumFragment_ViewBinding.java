/*
 * Assigns the album fragment's recyclerView from its layout by id; the lookup throws if the id is
 * absent or not a RecyclerView, and unbind does nothing.
 */
package com.gardano.mymusicappseven.fragment.local;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gardano.mymusicappseven.R;

import butterknife.internal.Utils;

public class LocalAlbumFragment_ViewBinding implements Unbinder {
    public LocalAlbumFragment_ViewBinding(LocalAlbumFragment target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_local_album, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
