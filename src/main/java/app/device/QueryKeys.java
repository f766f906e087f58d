/* Plain stand-in for a missing part of the ad SDK whose code was copied into the app; nothing in the app uses it. */
package app.device;

public class QueryKeys {
    /**
     * These are mutable statics rather than constants, so reassigning them changes every later
     * read.
     */
    public static String deviceIdKey = "device_id";
    public static String launchPrefs = "device_info";
}
