/*
 * Fills the playlist fragment's recyclerPlaylist and imgAdd fields from an inflated layout by id
 * and type, throwing if either view is missing or of the wrong class. unbind() nulls both fields
 * and the target, after which another unbind() throws.
 */
package com.gardano.mymusicappseven.fragment.local;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardano.mymusicappseven.R;

public class LocalPlaylistFragment_ViewBinding implements Unbinder {
  private LocalPlaylistFragment target;

  public LocalPlaylistFragment_ViewBinding(LocalPlaylistFragment target, View source) {
    this.target = target;
    target.recyclerPlaylist = Utils.findRequiredViewAsType(source, R.id.recyclerPlaylist, "field 'recyclerPlaylist'", RecyclerView.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
  }

  @Override
  public void unbind() {
    LocalPlaylistFragment target = this.target;
    // A null target marks this binding as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerPlaylist = null;
    target.imgAdd = null;
  }
}
