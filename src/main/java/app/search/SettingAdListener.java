/*
 * Banner listener that, once the ad loads, replaces the settings fragment's banner container
 * contents with its ad view.
 */
package app.search;

import com.gardano.mymusicappseven.fragment.SettingFragment;
import com.google.android.gms.ads.AdListener;

public class SettingAdListener extends AdListener {
    public final SettingFragment fragment;

    public SettingAdListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Clearing first keeps a reload from stacking the view twice.
        fragment.llBannerAds.removeAllViews();
        fragment.llBannerAds.addView(fragment.adView);
    }
}
