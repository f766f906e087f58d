/*
 * When loading completes, posts a UiThreadRunnable built from this object to the activity's UI
 * thread. The object holds the native ad, activity and callback it was built with.
 */
package app.ads.core;

import android.app.Activity;

public final class UiThreadCallback extends AdCallback {

    public final NativeAd nativeAd;
    public final Activity activity;
    public final AdCallback callback;

    @Override
    public final void onLoaded() {
        activity.runOnUiThread(new UiThreadRunnable(this));
    }

    public UiThreadCallback(NativeAd ad, Activity activity, AdCallback callback) {
        super();
        nativeAd = ad;
        this.activity = activity;
        this.callback = callback;
    }
}
