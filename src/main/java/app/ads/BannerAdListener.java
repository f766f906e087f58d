/*
 * Logs banner ad load failures; every other ad event keeps the empty behaviour of the base
 * AdListener.
 */
package app.ads;

import android.util.Log;

import com.gardano.mymusicappseven.activity.MainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class BannerAdListener
        extends AdListener {

    public final MainActivity activity;

    public BannerAdListener(final MainActivity activity) { this.activity = activity; }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The error object is concatenated, so its string form is what appears in the log.
        Log.e("onAdFailedToLoad", "onAdFailedToLoad: " + loadAdError);
    }

}
