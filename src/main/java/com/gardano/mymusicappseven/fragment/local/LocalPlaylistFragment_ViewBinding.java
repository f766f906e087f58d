package com.gardano.mymusicappseven.fragment.local;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardano.mymusicappseven.R;

public class LocalPlaylistFragment_ViewBinding implements Unbinder {
  public LocalPlaylistFragment_ViewBinding(LocalPlaylistFragment target, View source) {
    // Both views are required: binding throws if either id is missing from source or has another
    // view type.
    target.recyclerPlaylist = Utils.findRequiredViewAsType(source, R.id.recyclerPlaylist, "field 'recyclerPlaylist'", RecyclerView.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
  }
}
