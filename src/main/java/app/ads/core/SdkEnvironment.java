/* Plain stand-in for a missing part of the ad SDK whose code was copied into the app; nothing in the app uses it. */
package app.ads.core;

import android.app.Activity;
import android.graphics.Rect;

import org.json.JSONObject;

public class SdkEnvironment {
    /**
     * One shared instance is created when the class loads; its fields stay empty strings and zeros
     * until they are assigned.
     */
    public static SdkEnvironment instance = new SdkEnvironment();
    public String spt = "", appId = "", sdkVersion = "", lang = "", os = "", nk = "", deviceBrand = "", deviceName = "", gaid = "";
    public float dpr;
    public int dpw;
    public int dph;
    public double lat;
    public double lng;

    public static String getString(JSONObject json, String key) {
        // optString yields "" for an absent key, and a present non-string value comes back as its
        // text form; a null json throws.
        return json.optString(key, "");
    }

    public static String networkType() {
        return "";
    }

    public static String buildShowScript(Activity activity, Object bridge, Rect screen, boolean animated, boolean cancelable, boolean immersive, float correct) {
        return "";
    }
}
