/* Plain stand-in for a missing part of the ad SDK whose code was copied into the app; nothing in the app uses it. */
package app.ads.core;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class AdWebView extends WebView {
    /**
     * The callback is held weakly, so the web view does not keep it from being garbage collected.
     */
    public WeakReference<AdCallback> callbackRef;

    /**
     * typeContainer is not stored; only the context is passed on to WebView.
     */
    public AdWebView(Context context, boolean typeContainer) {
        super(context);
    }

    public void setListener(AdWebListener listener) {
    }

    public void evaluateJs(String script) {
    }

    public void loadAd(String advertisementId) {
    }
}
