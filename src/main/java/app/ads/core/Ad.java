/* Plain stand-in for a missing part of the ad SDK whose code was copied into the app; nothing in the app uses it. */
package app.ads.core;

import android.graphics.Rect;

import java.util.Date;

public abstract class Ad {
    public AdCallback callback;
    public AdWebView webView;
    public int x;
    public int y;
    public boolean immediate;
    public DeferredShow pendingShow;
    /**
     * Both dates are set when the Ad is constructed, so each is a real time even before any wait
     * or error happens.
     */
    public Date waitUntil = new Date();
    public Date errorTime = new Date();
    public AdStatus status = AdStatus.NONE;

    public Ad(AdCallback callback) {
        this.callback = callback;
    }

    public void load(Spot spot) {
        // load only resets status to NONE, the same value a new Ad starts with; no spot field is
        // read.
        status = AdStatus.NONE;
    }

    /**
     * Each subclass supplies show; its settings match DeferredShow's constructor, which adds the
     * ad and drops the callback.
     */
    public abstract void show(Spot spot, AdCallback callback, Rect screen, boolean animated, boolean cancelable, boolean immersive, float correct);
}
