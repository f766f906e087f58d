/*
 * Shows a banner ad view inside the play screen's ad container once it loads, and slides the
 * container away when the ad is closed. Load failures, clicks and opens do nothing, so the
 * container is left as it was.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.gardano.mymusicappseven.activity.PlayScreenActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class AdViewListener extends AdListener {

    public final AdView adView;
    public final PlayScreenActivity activity;

    public AdViewListener(final PlayScreenActivity activity, final AdView adView) {
        this.adView = adView;
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.slideGONE(activity.adContainer);
    }

    @Override
    public void onAdClicked() { }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) { }

    @Override
    public void onAdLoaded() {
        // Clearing the container first keeps a reload from placing a second copy of the ad view
        // beside the first.
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(adView);
        activity.slideVISIBLE(activity.adContainer);
    }

    @Override
    public void onAdOpened() { }

}
