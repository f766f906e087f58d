/* Stand-in for the OneSignal push SDK 4.x (not served here): a push service is not rebuilt; the calls do nothing. */
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public enum LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLevel) {}

    /**
     * No-op here; the SDK starts push setup.
     */
    public static void initWithContext(Context context) {}

    public static void setAppId(String appId) {}
}
