/*
 * Connects the artist fragment's RecyclerView field to the view with id recycler_local_artist in
 * an inflated layout, and disconnects it again. unbind() nulls both the field and the target, so a
 * second unbind() on the same binding throws.
 */
package com.gardano.mymusicappseven.fragment.local;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardano.mymusicappseven.R;

public class LocalArtistFragment_ViewBinding implements Unbinder {
  private LocalArtistFragment target;

  public LocalArtistFragment_ViewBinding(LocalArtistFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the recycler_local_artist id is missing from source or has
    // another view type.
    target.recyclerLocalArtist = Utils.findRequiredViewAsType(source, R.id.recycler_local_artist, "field 'recyclerLocalArtist'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocalArtistFragment target = this.target;
    // A null target is the marker that unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerLocalArtist = null;
  }
}
