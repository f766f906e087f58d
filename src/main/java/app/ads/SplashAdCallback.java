/*
 * Moves the splash screen on after its interstitial. Dismissal always proceeds, a show failure
 * proceeds only while the splash is not paused, and showing only marks the ad finished. adFinished
 * stops SplashTimeoutRunnable from proceeding on its own.
 */
package app.ads;

import android.util.Log;

import com.gardano.mymusicappseven.activity.SplashActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class SplashAdCallback
        extends FullScreenContentCallback {

    public final SplashInterstitialLoadCallback owner;

    public SplashAdCallback(final SplashInterstitialLoadCallback parent) { this.owner = parent; }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.e("TAG", "The ad was dismissed.");
        SplashActivity.adFinished = true;
        SplashActivity.proceed(owner.activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.e("TAG", "The ad failed to show.");
        if (!SplashActivity.isPaused) {
            SplashActivity.adFinished = true;
            SplashActivity.proceed(owner.activity);
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // This is set when the ad appears rather than on dismissal, so the timeout cannot leave
        // the splash while the ad is on screen.
        SplashActivity.adFinished = true;
        Log.e("TAG", "The ad was shown.");
    }

}
