/*
 * Fills the view fields of a MainFragment from an inflated root view and clears them again on
 * unbind. The constructor looks up each field's view by resource ID and casts it to the field's
 * widget type. unbind then nulls the same twelve fields and drops the fragment reference, so the
 * binding can be cleared only once.
 */
package com.gardano.mymusicappseven.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardano.mymusicappseven.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private MainFragment target;

  public MainFragment_ViewBinding(MainFragment paramMainFragment, View paramView) {
    this.target = paramMainFragment;
    // Every lookup is required: a missing ID or a view of another type throws, and the quoted
    // field name goes into that error message.
    paramMainFragment.imgBanner = Utils.findRequiredViewAsType(paramView, R.id.img_banner, "field 'imgBanner'", ImageView.class);
    paramMainFragment.rlDownload = Utils.findRequiredViewAsType(paramView, R.id.rlDownload, "field 'rlDownload'", RelativeLayout.class);
    paramMainFragment.rlLocal = Utils.findRequiredViewAsType(paramView, R.id.rlLocal, "field 'rlLocal'", RelativeLayout.class);
    paramMainFragment.txtTotalLocalSongs = Utils.findRequiredViewAsType(paramView, R.id.txtTotalLocalSongs, "field 'txtTotalLocalSongs'", TextView.class);
    paramMainFragment.txtTotalDownloadSongs = Utils.findRequiredViewAsType(paramView, R.id.txtTotalDownloadSongs, "field 'txtTotalDownloadSongs'", TextView.class);
    paramMainFragment.imgSetting = Utils.findRequiredViewAsType(paramView, R.id.imgSetting, "field 'imgSetting'", ImageView.class);
    paramMainFragment.rlSearch = Utils.findRequiredViewAsType(paramView, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
    paramMainFragment.imgRateApp = Utils.findRequiredViewAsType(paramView, R.id.imgRateApp, "field 'imgRateApp'", ImageView.class);
    // adsView is filled from the view whose ID is llIConAdShake, so the field and the ID must be
    // renamed together.
    paramMainFragment.adsView = Utils.findRequiredViewAsType(paramView, R.id.llIConAdShake, "field 'adsView'", LinearLayout.class);
    paramMainFragment.imgMoreAppShake = Utils.findRequiredViewAsType(paramView, R.id.imgMoreAppShake, "field 'imgMoreAppShake'", ImageView.class);
    paramMainFragment.imgCloseShake = Utils.findRequiredViewAsType(paramView, R.id.imgCloseShake, "field 'imgCloseShake'", ImageView.class);
    paramMainFragment.rlMoreAppShake = Utils.findRequiredViewAsType(paramView, R.id.rlMoreAppShake, "field 'rlMoreAppShake'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind call finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the old views be released while the fragment object itself lives on.
    target.imgBanner = null;
    target.rlDownload = null;
    target.rlLocal = null;
    target.txtTotalLocalSongs = null;
    target.txtTotalDownloadSongs = null;
    target.imgSetting = null;
    target.rlSearch = null;
    target.imgRateApp = null;
    target.adsView = null;
    target.imgMoreAppShake = null;
    target.imgCloseShake = null;
    target.rlMoreAppShake = null;
  }
}
