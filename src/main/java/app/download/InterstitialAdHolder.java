/*
 * Wraps one loaded InterstitialAd in a final field, so subscribers get that ad and cannot swap it.
 */
package app.download;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Event posted on the EventBus when an activity interstitial has loaded.
 */
public class InterstitialAdHolder {
    public final InterstitialAd interstitialAd;

    public InterstitialAdHolder(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }
}
