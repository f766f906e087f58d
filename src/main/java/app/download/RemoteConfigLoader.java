/*
 * Reads an ad configuration JSON through JsonHelper.loadConfig and copies matching entries into a
 * new AdConfig, which is also kept in the static config field. Each key name comes from a
 * TripleDesDecrypter.decrypt call, and a field is set only when the object has that key, so absent
 * keys leave AdConfig's defaults. A null or empty object returns a fresh AdConfig without touching
 * config. Any exception is printed and also returns a fresh AdConfig, while config keeps whatever
 * the interrupted load had assigned.
 */
package app.download;

import android.content.Context;

import org.json.JSONObject;

import app.util.JsonHelper;

public class RemoteConfigLoader {

    /**
     * Last loaded configuration; null until a load finds a non-empty object, and not cleared by
     * later empty or failed loads.
     */
    public static AdConfig config;

    public static AdConfig load(Context context) {
        try {
            JSONObject cfg = JsonHelper.loadConfig(context);
            // The static field is left unchanged on this path, so code reading config instead of
            // the return value still sees the previous load.
            if (cfg == null || cfg.length() == 0) {
                return new AdConfig();
            }

            config = new AdConfig();

            // values that are read but not kept
            if (cfg.has(TripleDesDecrypter.decrypt(""))) cfg.getString(TripleDesDecrypter.decrypt(""));
            if (cfg.has(TripleDesDecrypter.decrypt(""))) cfg.getString(TripleDesDecrypter.decrypt(""));
            if (cfg.has(TripleDesDecrypter.decrypt(""))) cfg.getString(TripleDesDecrypter.decrypt(""));
            if (cfg.has(TripleDesDecrypter.decrypt(""))) cfg.getString(TripleDesDecrypter.decrypt(""));
            if (cfg.has(TripleDesDecrypter.decrypt(""))) cfg.getString(TripleDesDecrypter.decrypt(""));
            if (cfg.has(TripleDesDecrypter.decrypt(""))) cfg.getString(TripleDesDecrypter.decrypt(""));
            if (cfg.has(TripleDesDecrypter.decrypt(""))) cfg.getString(TripleDesDecrypter.decrypt(""));

            // Ad unit strings are copied only when present, so an absent key keeps AdConfig's
            // default for that unit.
            if (cfg.has(TripleDesDecrypter.decrypt(""))) config.bannerAdUnit = cfg.getString(TripleDesDecrypter.decrypt(""));
            if (cfg.has(TripleDesDecrypter.decrypt(""))) config.interstitialAdUnit = cfg.getString(TripleDesDecrypter.decrypt(""));
            if (cfg.has(TripleDesDecrypter.decrypt(""))) config.nativeAdUnit = cfg.getString(TripleDesDecrypter.decrypt(""));
            if (cfg.has(TripleDesDecrypter.decrypt(""))) config.rewardAdUnit = cfg.getString(TripleDesDecrypter.decrypt(""));
            if (cfg.has(TripleDesDecrypter.decrypt(""))) config.appOpenAdUnit = cfg.getString(TripleDesDecrypter.decrypt(""));
            if (cfg.has(TripleDesDecrypter.decrypt(""))) config.splashAdUnit = cfg.getString(TripleDesDecrypter.decrypt(""));
            if (cfg.has(TripleDesDecrypter.decrypt(""))) config.mediaAdUnit = cfg.getString(TripleDesDecrypter.decrypt(""));

            // value that is read but not kept
            if (cfg.has(TripleDesDecrypter.decrypt(""))) cfg.getString(TripleDesDecrypter.decrypt(""));

            // getBoolean accepts true/false or the strings "true"/"false", and any other value
            // throws, which returns a fresh AdConfig while config keeps the fields set so far.
            if (cfg.has(TripleDesDecrypter.decrypt(""))) config.bannerEnabled = cfg.getBoolean(TripleDesDecrypter.decrypt(""));
            if (cfg.has(TripleDesDecrypter.decrypt(""))) config.interstitialEnabled = cfg.getBoolean(TripleDesDecrypter.decrypt(""));
            if (cfg.has(TripleDesDecrypter.decrypt(""))) config.nativeEnabled = cfg.getBoolean(TripleDesDecrypter.decrypt(""));
            if (cfg.has(TripleDesDecrypter.decrypt(""))) config.rewardEnabled = cfg.getBoolean(TripleDesDecrypter.decrypt(""));
            if (cfg.has(TripleDesDecrypter.decrypt(""))) config.appOpenEnabled = cfg.getBoolean(TripleDesDecrypter.decrypt(""));
            if (cfg.has(TripleDesDecrypter.decrypt(""))) config.splashEnabled = cfg.getBoolean(TripleDesDecrypter.decrypt(""));
            if (cfg.has(TripleDesDecrypter.decrypt(""))) config.mediaEnabled = cfg.getBoolean(TripleDesDecrypter.decrypt(""));
            if (cfg.has(TripleDesDecrypter.decrypt(""))) config.adsEnabled = cfg.getBoolean(TripleDesDecrypter.decrypt(""));
            if (cfg.has(TripleDesDecrypter.decrypt(""))) config.testMode = cfg.getBoolean(TripleDesDecrypter.decrypt(""));
            if (cfg.has(TripleDesDecrypter.decrypt(""))) config.showOnLaunch = cfg.getBoolean(TripleDesDecrypter.decrypt(""));
            if (cfg.has(TripleDesDecrypter.decrypt(""))) config.showOnExit = cfg.getBoolean(TripleDesDecrypter.decrypt(""));
            if (cfg.has(TripleDesDecrypter.decrypt(""))) config.cacheEnabled = cfg.getBoolean(TripleDesDecrypter.decrypt(""));
            if (cfg.has(TripleDesDecrypter.decrypt(""))) config.logEnabled = cfg.getBoolean(TripleDesDecrypter.decrypt(""));
        } catch (Exception e) {
            e.printStackTrace();
            return new AdConfig();
        }
        // Returns the same object now held in the static config field.
        return config;
    }
}
