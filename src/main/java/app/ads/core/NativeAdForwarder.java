/*
 * A callback that relays onLoaded to the native ad's chained callback when one is set, while other
 * events keep the inherited AdCallback behavior.
 */
package app.ads.core;

/**
 * Native Ad callback forwarder.
 */
public final class NativeAdForwarder extends AdCallback {
    public final NativeAd nativeAd;

    @Override
    public final void onLoaded() {
        if (nativeAd.chainedCallback != null) {
            nativeAd.chainedCallback.onLoaded();
        }
    }

    public NativeAdForwarder(NativeAd ad) {
        super();
        this.nativeAd = ad;
    }
}
