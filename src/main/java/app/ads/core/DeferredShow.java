/* Plain stand-in for a missing part of the ad SDK whose code was copied into the app; nothing in the app uses it. */
package app.ads.core;

import android.graphics.Rect;

public class DeferredShow {
    /**
     * Takes the same show settings as Ad.show without the callback, and adds the ad and the spot.
     */
    public DeferredShow(WebViewAd ad, Rect screen, boolean animated, boolean cancelable, boolean immersive, float correct, Spot spot) {
    }
}
