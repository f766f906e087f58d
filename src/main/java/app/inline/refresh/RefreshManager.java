/* Plain stand-in for a missing part of the ad SDK whose code was copied into the app; nothing in the app uses it. */
package app.inline.refresh;

import android.os.Handler;
import android.os.Looper;

import com.verizon.ads.inlineplacement.InlineAdView;

public class RefreshManager {
    /**
     * Each instance builds its own main-looper handler, so work posted through it runs on the UI
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public static class RefreshRequest {
        /**
         * The field is final, so a request always refers to the one view given at construction.
         */
        public final InlineAdView adView;

        public RefreshRequest(InlineAdView adView) {
            this.adView = adView;
        }
    }
}
