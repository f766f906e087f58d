/*
 * Builds a native ad from JSON, where each text field falls back to an empty string when its key
 * is absent. When the settings ask for the image, the forwarder callback is created first. A
 * thread running a NativeImageLoader for this ad then starts, so the constructor returns before
 * any image work ends.
 */
package app.ads.core;

import android.graphics.Bitmap;

import org.json.JSONObject;

/**
 * Native ad data read from JSON: text fields, image URL, advertisement id, and the web view used
 * to load the ad.
 */
public class NativeAd {
    public String title = "";
    public String description = "";
    public String sponsored = "";
    public Bitmap image = null;
    public String imageUrl = null;
    public String advertisementId = null;
    public AdWebView webView = null;
    public AdSettings options = null;
    public AdCallback chainedCallback = null;
    public AdCallback callback = null;

    public NativeAd(JSONObject jsonData, AdWebView apiWebView, AdSettings settings) throws AdException {

        title = SdkEnvironment.getString(jsonData, "title");
        description = SdkEnvironment.getString(jsonData, "description");
        sponsored = SdkEnvironment.getString(jsonData, "sponsored");
        webView = apiWebView;
        // Missing keys give empty strings rather than null, so imageUrl and advertisementId lose
        // their null defaults here.
        imageUrl = SdkEnvironment.getString(jsonData, "imageUrl");
        advertisementId = SdkEnvironment.getString(jsonData, "advertisementId");
        options = settings;

        // options must be non-null. callback is assigned before the loader thread starts because
        // the loader reports through it.
        if (options.loadImage) {
            callback = new NativeAdForwarder(this);
            new Thread(new NativeImageLoader(this)).start();
        }
    }
}
