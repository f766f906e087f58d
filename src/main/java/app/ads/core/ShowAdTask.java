/*
 * An AdCallback that delays a show until loading completes. The constructor captures every show
 * argument, and onLoaded passes them to spot.show in the same order, without changing them.
 */
package app.ads.core;

import android.app.Activity;
import android.graphics.Point;
import android.view.ViewGroup;

/**
 * Show Ad.
 */
public final class ShowAdTask extends AdCallback {
    public final Spot spot;
    public final Activity activity;
    public final AdCallback callback;
    public final Point position;
    public final boolean immersive;
    public final ViewGroup container;
    public final AdListener listener;
    public final AdSettings settings;
    /**
     * forceShow is a boxed Boolean, so it may be null; it is stored and forwarded as it is,
     * without unboxing.
     */
    public final Boolean forceShow;
    public final boolean animated;
    public final boolean transparent;
    public final boolean cancelable;
    public final float scale;

    @Override
    public final void onLoaded() {
        // Only onLoaded is overridden, so the show happens on a successful load alone; onError and
        // the other events fall back to AdCallback's own behavior.
        spot.show(activity, callback, position, immersive, container, listener, settings, forceShow, animated, transparent, cancelable, scale);
    }

    public ShowAdTask(SpotManager manager, Spot spot, Activity activity, AdCallback callback, Point position, boolean immersive, ViewGroup container, AdListener listener, AdSettings settings, Boolean forceShow, boolean animated, boolean transparent, boolean cancelable, float scale) {
        super();
        this.spot = spot;
        this.activity = activity;
        this.callback = callback;
        this.position = position;
        this.immersive = immersive;
        this.container = container;
        this.listener = listener;
        this.settings = settings;
        this.forceShow = forceShow;
        this.animated = animated;
        this.transparent = transparent;
        this.cancelable = cancelable;
        this.scale = scale;
    }
}
