/*
 * Shows the activity's loaded interstitial, if there is one, and then closes the loading dialog.
 */
package app.ads;

import android.app.Activity;

import com.gardano.mymusicappseven.activity.BaseActivity;

import app.download.LoadingAdDialog;

public class InterstitialShowRunnable
        implements Runnable {

    public final BaseActivity activity;
    public final LoadingAdDialog dialog;

    public InterstitialShowRunnable(final BaseActivity activity, final LoadingAdDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (activity.interstitialAd != null) {
            // activity.context is cast to Activity, so it must hold an Activity or this throws
            // ClassCastException.
            activity.interstitialAd.show((Activity) activity.context);
        }
        try {
            // Dismiss runs whether or not an ad was shown; any exception it throws is printed and
            // swallowed.
            dialog.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }



}
