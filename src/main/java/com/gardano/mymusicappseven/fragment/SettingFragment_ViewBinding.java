/*
 * Binds the eight views a SettingFragment declares: the back button, toolbar title, four clickable
 * rows, download path label and banner container. unbind clears them again. The constructor must
 * succeed before onCreateView sets the title and listeners, since those calls read the fields it
 * fills.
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

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, which sets it to null so a second call throws "Bindings
   * already cleared."
   */
  private SettingFragment target;

  public SettingFragment_ViewBinding(SettingFragment paramSettingFragment, View paramView) {
    this.target = paramSettingFragment;
    // Each required lookup throws with the quoted field name if the ID is missing or the view has
    // another type.
    paramSettingFragment.imgBack = Utils.findRequiredViewAsType(paramView, R.id.btn_back, "field 'imgBack'", ImageView.class);
    paramSettingFragment.txtToolbarTitle = Utils.findRequiredViewAsType(paramView, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    paramSettingFragment.rlSetting = Utils.findRequiredViewAsType(paramView, R.id.rlSetting, "field 'rlSetting'", RelativeLayout.class);
    paramSettingFragment.rlSleepTimer = Utils.findRequiredViewAsType(paramView, R.id.rlSleepTimer, "field 'rlSleepTimer'", RelativeLayout.class);
    paramSettingFragment.rlPrivacy = Utils.findRequiredViewAsType(paramView, R.id.rlPrivacy, "field 'rlPrivacy'", RelativeLayout.class);
    paramSettingFragment.rlRateapp = Utils.findRequiredViewAsType(paramView, R.id.rlRateapp, "field 'rlRateapp'", RelativeLayout.class);
    paramSettingFragment.txtDownloadPath = Utils.findRequiredViewAsType(paramView, R.id.txtDownloadPath, "field 'txtDownloadPath'", TextView.class);
    paramSettingFragment.llBannerAds = Utils.findRequiredViewAsType(paramView, R.id.llBannerAds, "field 'llBannerAds'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; adView, adConfig, rootView and downloadPathPrefs keep their
    // values.
    target.imgBack = null;
    target.txtToolbarTitle = null;
    target.rlSetting = null;
    target.rlSleepTimer = null;
    target.rlPrivacy = null;
    target.rlRateapp = null;
    target.txtDownloadPath = null;
    target.llBannerAds = null;
  }
}
