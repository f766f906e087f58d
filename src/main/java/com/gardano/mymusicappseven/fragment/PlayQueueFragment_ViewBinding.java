/*
 * Binds the back button and toolbar title of a PlayQueueFragment from its root view and clears
 * both on unbind. Each lookup is required and throws, naming the field, if the ID is absent or
 * holds another widget type. A second unbind throws because target is already null.
 */
package com.gardano.mymusicappseven.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardano.mymusicappseven.R;

public class PlayQueueFragment_ViewBinding implements Unbinder {
  private PlayQueueFragment target;

  public PlayQueueFragment_ViewBinding(PlayQueueFragment paramPlayQueueFragment, View paramView) {
    this.target = paramPlayQueueFragment;
    paramPlayQueueFragment.imgBack = Utils.findRequiredViewAsType(paramView, R.id.btn_back, "field 'imgBack'", ImageView.class);
    paramPlayQueueFragment.txtToolbarTitle = Utils.findRequiredViewAsType(paramView, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayQueueFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtToolbarTitle = null;
  }
}
