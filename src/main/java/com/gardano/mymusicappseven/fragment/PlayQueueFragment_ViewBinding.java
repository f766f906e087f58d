package com.gardano.mymusicappseven.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PlayQueueFragment_ViewBinding implements Unbinder {
  public PlayQueueFragment_ViewBinding(PlayQueueFragment paramPlayQueueFragment, View paramView) {
    paramPlayQueueFragment.imgBack = Utils.findRequiredViewAsType(paramView, 2131296652, "field 'imgBack'", ImageView.class);
    paramPlayQueueFragment.txtToolbarTitle = Utils.findRequiredViewAsType(paramView, 2131297174, "field 'txtToolbarTitle'", TextView.class);
  }
}
