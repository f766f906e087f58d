/*
 * Plain holder: the strings start as null and the flags as false, the Java defaults, until a
 * loader assigns them.
 */
package app.download;

/**
 * The ad settings of the remote config, as RemoteConfigLoader fills them. All off by default.
 */
public class AdConfig {
    public String bannerAdUnit, interstitialAdUnit, nativeAdUnit, rewardAdUnit, appOpenAdUnit, splashAdUnit, mediaAdUnit;
    public boolean bannerEnabled, interstitialEnabled, nativeEnabled, rewardEnabled, appOpenEnabled, splashEnabled,
            mediaEnabled, adsEnabled, testMode, showOnLaunch, showOnExit, cacheEnabled, logEnabled;
}
