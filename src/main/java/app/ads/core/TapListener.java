/* Plain stand-in for a missing part of the ad SDK whose code was copied into the app; nothing in the app uses it. */
package app.ads.core;

import android.view.View;

public class TapListener implements View.OnClickListener {
    /**
     * The ad passed in is not stored, so onClick has no ad to act on.
     */
    public TapListener(WebViewAd ad) {
    }

    @Override
    public void onClick(View v) {
    }
}
