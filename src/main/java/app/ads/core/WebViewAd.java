/*
 * An ad shown in a web view. The constructor wraps an AdWebView in a clickable, transparent
 * RelativeLayout with tap and long-tap listeners and an AdWebListener bound to the spot. resize
 * sets both views to one size. show runs the show script in the page at once, or stores a
 * DeferredShow when immediate is false. release reports a close once and clears the callback.
 * activity must be assigned before show is called.
 */
package app.ads.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.config2.ConfigLogger;

import java.lang.ref.WeakReference;

/**
 * WebView based Ad.
 */
public final class WebViewAd extends Ad {
    public RelativeLayout mAdView;
    public Activity activity = null;

    public WebViewAd(Spot spot, Context context, AdCallback callback, boolean typeContainer) {
        super(callback);
        mAdView = new RelativeLayout(context);
        mAdView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mAdView.setId(985478646);
        mAdView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        mAdView.setClickable(true);
        mAdView.setOnClickListener(new TapListener(this));

        webView = new AdWebView(context, typeContainer);
        webView.setLongClickable(false);
        webView.setOnLongClickListener(new LongTapListener(this));
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVerticalScrollbarOverlay(true);
        webView.getSettings().setAppCacheEnabled(true);

        // A web view that reports hardware acceleration is switched to a software layer; otherwise
        // the layer type is left unchanged.
        if (webView.isHardwareAccelerated()) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setListener(new AdWebListener(this, spot));
        // Both -1 values are MATCH_PARENT, so the web view fills the container, and resize later
        // keeps the two views at the same size.
        mAdView.addView(webView, -1, -1);
    }

    /**
     * screenX and screenY are only stored on the ad. width and height are written into the
     * existing layout params of both views, and requestLayout on the container applies them.
     */
    public static void resize(WebViewAd ad, int screenX, int screenY, int width, int height) {
        ad.x = screenX;
        ad.y = screenY;
        ad.mAdView.getLayoutParams().width = width;
        ad.mAdView.getLayoutParams().height = height;
        ad.webView.getLayoutParams().width = width;
        ad.webView.getLayoutParams().height = height;
        ad.mAdView.requestLayout();
    }

    /**
     * activity must be set first; otherwise AdException(UNKNOWN) is thrown.
     */
    @Override
    public final void show(Spot spot, AdCallback callback, Rect screen, boolean animated, boolean cancelable, boolean immersive, float correct) {
        ConfigLogger.debug(null);
        if (activity == null) {
            ConfigLogger.debug(null);
            throw new AdException(ErrorCode.UNKNOWN);
        }

        // The new callback replaces any earlier one, so a later release reports onClosed to this
        // callback.
        this.callback = callback;

        if(spot.type.equals(AdType.INLINE)) {
            // For INLINE spots the web view holds the callback only through a weak reference, so
            // the web view alone does not keep the callback reachable.
            webView.callbackRef = new WeakReference<>(callback);
        }


        ConfigLogger.debug(null);
        if (immediate) {

            new StringBuilder().append("javascript:ShowAdBefore('")
                    .append(SdkEnvironment.buildShowScript(
                            activity,
                            SpotManager.instance.bridge,
                            screen,
                            animated,
                            cancelable,
                            immersive,
                            correct
                    )).append("');").toString();

            ConfigLogger.debug(null);

            // The generated script text is wrapped in a javascript:ShowAdBefore('...'); call and
            // evaluated in the page.
            webView.evaluateJs(new StringBuilder().append("javascript:ShowAdBefore('")
                    .append(SdkEnvironment.buildShowScript(
                            activity,
                            SpotManager.instance.bridge,
                            screen,
                            animated,
                            cancelable,
                            immersive,
                            correct
                    )).append("');").toString());
        } else {
            // Nothing is evaluated yet; the show arguments wait in pendingShow.
            pendingShow = new DeferredShow(this, screen, animated, cancelable, immersive, correct, spot);
        }
        ConfigLogger.debug(null);
    }

    public static void release(WebViewAd ad) {
        // Setting callback to null after onClosed means a second release call finds no callback
        // and does nothing.
        if (ad.callback != null) {
            ad.callback.onClosed();
            ad.callback = null;
        }
    }
}
