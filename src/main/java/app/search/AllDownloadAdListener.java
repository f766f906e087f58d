/*
 * Banner listener that, once the ad loads, replaces whatever the fragment's banner container holds
 * with the fragment's ad view.
 */
package app.search;

import com.gardano.mymusicappseven.fragment.AllDownloadFragment;
import com.google.android.gms.ads.AdListener;

public class AllDownloadAdListener extends AdListener {
    public final AllDownloadFragment fragment;

    public AllDownloadAdListener(AllDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Clearing first keeps a reload from stacking the view twice in the container.
        fragment.llBannerAds.removeAllViews();
        fragment.llBannerAds.addView(fragment.adView);
    }
}
