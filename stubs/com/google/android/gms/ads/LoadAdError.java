/* Stand-in for Google Mobile Ads (not served here): an ad never fills; every load reports a failure. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    /** "No fill": the only answer this stand-in gives. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** Runs the failure callback on the main looper, as the SDK does. */
    static void postNoFill(Failure failure) {
        final LoadAdError error = new LoadAdError(ERROR_CODE_NO_FILL, "No fill (stand-in)");
        new Handler(Looper.getMainLooper()).post(() -> failure.onFailed(error));
    }

    interface Failure {
        void onFailed(LoadAdError error);
    }
}
