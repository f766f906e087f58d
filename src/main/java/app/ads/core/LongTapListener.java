/* Plain stand-in for a missing part of the ad SDK whose code was copied into the app; nothing in the app uses it. */
package app.ads.core;

import android.view.View;

public class LongTapListener implements View.OnLongClickListener {
    public LongTapListener(WebViewAd ad) {
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true marks the long press as consumed, so Android starts no further handling
        // such as a context menu.
        return true;
    }
}
