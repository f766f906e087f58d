/* Plain stand-in for a missing part of the ad SDK whose code was copied into the app; nothing in the app uses it. */
package app.config2;

import android.net.Uri;
import android.util.Log;

public class ConfigLogger {
    public static void debug(String message) {
        // A null message is skipped, since Log.d does not accept a null message.
        if (message != null) {
            Log.d("AdSdk", message);
        }
    }

    public static void warn(String message, String detail) {
        // warn has no such check; string concatenation writes a null part as the text "null".
        Log.w("AdSdk", message + " " + detail);
    }

    public static Uri parse(String url) {
        return Uri.parse(url);
    }

    /**
     * Returns the same Uri object, only typed as Object.
     */
    public static Object toRequest(Uri uri) {
        return uri;
    }
}
