package com.gardano.mymusicappseven.fragment.local;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardano.mymusicappseven.R;

public class LocalArtistFragment_ViewBinding implements Unbinder {
  public LocalArtistFragment_ViewBinding(LocalArtistFragment target, View source) {
    // findRequiredViewAsType throws if the recyclerLocalArtist id is missing from source or has
    // another view type.
    target.recyclerLocalArtist = Utils.findRequiredViewAsType(source, R.id.recyclerLocalArtist, "field 'recyclerLocalArtist'", RecyclerView.class);
  }
}
