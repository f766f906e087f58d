/*
 * Marks the update timer when an interstitial actually appears on screen; dismissal and show
 * failures do nothing.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.download.UpdateTimer;

public class InterstitialContentCallback
        extends FullScreenContentCallback {

    public InterstitialContentCallback(final InterstitialLoadCallback callback) {
    }

    @Override public void onAdDismissedFullScreenContent() {
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // This runs on show rather than on load, so a failed show leaves the timer untouched.
        UpdateTimer.markUpdated();
    }
}
