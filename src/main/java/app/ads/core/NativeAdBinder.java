/*
 * When run, has the native ad's web view load the ad's advertisement id, or does nothing if the ad
 * has no web view.
 */
package app.ads.core;

public final class NativeAdBinder implements Runnable {

    public final NativeAd nativeAd;

    @Override
    public final void run() {
        AdWebView webView = nativeAd.webView;
        if (webView != null) {
            webView.loadAd(nativeAd.advertisementId);
        }
    }

    public NativeAdBinder(NativeAd ad) {
        nativeAd = ad;
    }
}
