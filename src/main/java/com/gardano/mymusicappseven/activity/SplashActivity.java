/*
 * Shows the splash layout, starts the splash interstitial load and posts a timeout.
 * SplashInterstitialLoadCallback and SplashTimeoutRunnable both receive this activity, and proceed
 * lets only the first of them open MainActivity. The static adFinished and isPaused flags are
 * reset on every creation, because statics outlive the activity.
 */
package com.gardano.mymusicappseven.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.gardano.mymusicappseven.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.SplashInterstitialLoadCallback;
import app.ads.SplashTimeoutRunnable;

/**
 * The launcher screen: loads the splash interstitial and goes on to MainActivity once the ad is
 * done, or after a timeout.
 */
public class SplashActivity extends AppCompatActivity {

    public static final long TIMEOUT_MS = 5000;

    public static boolean adFinished;
    public static boolean isPaused;

    public InterstitialAd splashInterstitialAd;
    public boolean proceeded;
    /**
     * Set at the first pause and never cleared, so every later resume posts another check.
     */
    public boolean wasPaused;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        adFinished = false;
        isPaused = false;
        InterstitialAd.load(this, "YOUR_SPLASH_AD_UNIT_ID", new AdRequest.Builder().build(), new SplashInterstitialLoadCallback(this));
        handler.postDelayed(new SplashTimeoutRunnable(this), TIMEOUT_MS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        wasPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        // The callbacks and the timeout do nothing while paused: go on now unless an ad finished.
        if (wasPaused) {
            // Posted rather than run, so it runs after onResume has returned.
            handler.post(new SplashTimeoutRunnable(this));
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending timeout, so it cannot start MainActivity after the splash is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Opens MainActivity and finishes the splash, once only. */
    public static void proceed(SplashActivity activity) {
        if (activity.proceeded) {
            return;
        }
        activity.proceeded = true;
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing keeps the splash off the back stack under MainActivity.
        activity.finish();
    }
}
