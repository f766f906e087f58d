/*
 * Records the result of an interstitial load on the activity. A failure clears interstitialAd; a
 * success stores the ad, attaches the full-screen callback and posts the ad on the default
 * EventBus. InterstitialShowRunnable reads the same field later and skips showing when it is null.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.gardano.mymusicappseven.activity.BaseActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.download.InterstitialAdHolder;
import org.greenrobot.eventbus.EventBus;

public class InterstitialLoadCallback
        extends InterstitialAdLoadCallback {

    public final BaseActivity activity;

    public InterstitialLoadCallback(final BaseActivity activity) { this.activity = activity; }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // Clearing the field means an ad from an earlier load is not shown after a failed reload.
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        activity.interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this));
        // The ad, wrapped in an InterstitialAdHolder, is also posted on the EventBus.
        EventBus.getDefault().post(new InterstitialAdHolder(activity.interstitialAd));
    }
}
