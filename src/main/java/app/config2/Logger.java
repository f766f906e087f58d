/* Plain stand-in for a missing part of the ad SDK whose code was copied into the app; nothing in the app uses it. */
package app.config2;

import android.util.Log;

public class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public static boolean isLoggable(int level) {
        // The instance tag is ignored; every check uses the fixed tag "AdSdk", the same tag
        // ConfigLogger writes with.
        return Log.isLoggable("AdSdk", level);
    }
}
