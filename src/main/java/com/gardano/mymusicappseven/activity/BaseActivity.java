/*
 * Loads an interstitial when each activity is created and shows it once its load is announced on
 * the default EventBus. onCreate registers an AdSubscriber and starts the load with an
 * InterstitialLoadCallback for this activity. When an InterstitialAdHolder arrives whose ad is
 * this activity's, showInterstitial puts up a LoadingAdDialog, and a second later an
 * InterstitialShowRunnable shows the ad on the main thread. onDestroy unregisters the subscriber.
 */
package com.gardano.mymusicappseven.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ads.InterstitialLoadCallback;
import app.ads.InterstitialShowRunnable;
import app.download.InterstitialAdHolder;
import app.download.LoadingAdDialog;

/**
 * Base of the app's activities: loads the activity interstitial and, once it has loaded, shows it
 * behind a short loading dialog.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Null until loaded; while null, showInterstitial does nothing.
     */
    public InterstitialAd interstitialAd;
    /** This activity; InterstitialShowRunnable shows the ad on it. */
    public Context context;
    public final AdSubscriber adSubscriber = new AdSubscriber(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Registered before the asynchronous load starts, so a holder posted from its callback
        // already finds the subscriber.
        EventBus.getDefault().register(adSubscriber);
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new InterstitialLoadCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Without this the default bus keeps the subscriber, and through it the destroyed
        // activity.
        EventBus.getDefault().unregister(adSubscriber);
        super.onDestroy();
    }

    /** Shows the loaded interstitial after the loading dialog has been up for a second. */
    public void showInterstitial() {
        // Nothing loaded yet, or the activity is closing: no dialog is put up.
        if (interstitialAd == null || isFinishing()) {
            return;
        }
        LoadingAdDialog dialog = new LoadingAdDialog(this);
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new InterstitialShowRunnable(this, dialog), 1000);
    }

    /** Hears the InterstitialAdHolder that InterstitialLoadCallback posts for this activity. */
    public static class AdSubscriber {
        public final BaseActivity activity;

        public AdSubscriber(BaseActivity activity) {
            this.activity = activity;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onInterstitialLoaded(InterstitialAdHolder holder) {
            // Every BaseActivity subscribes on the same default bus; the identity check ignores
            // holders for another activity's ad.
            if (holder.interstitialAd == activity.interstitialAd) {
                activity.showInterstitial();
            }
        }
    }
}
