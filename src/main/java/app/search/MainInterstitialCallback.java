/*
 * Load callback that stores a loaded interstitial on the main fragment or sets the field to null
 * on failure.
 */
package app.search;

import com.gardano.mymusicappseven.fragment.MainFragment;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class MainInterstitialCallback extends InterstitialAdLoadCallback {
    public final MainFragment fragment;

    public MainInterstitialCallback(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        fragment.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        fragment.interstitialAd = ad;
        // The full-screen callback is attached before the ad can be shown, so dismissal and show
        // failure both navigate onward.
        fragment.interstitialAd.setFullScreenContentCallback(new MainFullScreenCallback(this));
    }
}
