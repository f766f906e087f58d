/*
 * Decides, once the splash interstitial has loaded or failed, whether to show it or move past the
 * splash. A failed load, or a loaded ad that remote config disables or that UpdateTimer says is
 * not due, proceeds at once. Otherwise the timer is marked and the ad is shown, and
 * SplashAdCallback proceeds afterwards. While the splash is paused, neither branch runs.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.gardano.mymusicappseven.activity.SplashActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.download.AdConfig;
import app.download.RemoteConfigLoader;
import app.download.UpdateTimer;

public class SplashInterstitialLoadCallback
        extends InterstitialAdLoadCallback {

    public final SplashActivity activity;

    public SplashInterstitialLoadCallback(
            final SplashActivity activity
    ) { this.activity = activity; }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        activity.splashInterstitialAd = null;
        if (!SplashActivity.isPaused) {
            SplashActivity.adFinished = true;
            SplashActivity.proceed(activity);
        }
        Log.e("TAG", "The ad load failed .");
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        Log.e("TAG", "The ad was onAdLoaded.");
        activity.splashInterstitialAd = interstitialAd;
        final AdConfig config = RemoteConfigLoader.load(activity);
        if (!SplashActivity.isPaused) {
            // Every condition must hold: a config was loaded, splashEnabled is true, the ad is
            // present and UpdateTimer.isStale() returns true.
            if (null != config && config.splashEnabled && null != activity.splashInterstitialAd && UpdateTimer.isStale()) {
                UpdateTimer.markUpdated();
                activity.splashInterstitialAd.show(activity);
            } else {
                SplashActivity.adFinished = true;
                SplashActivity.proceed(activity);
            }
        }
        // The callback is attached on every path, including the paused path and the path where the
        // ad is not shown.
        activity.splashInterstitialAd.setFullScreenContentCallback(new SplashAdCallback(this));
    }

}
