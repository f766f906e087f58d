/* Plain stand-in for a missing part of the ad SDK whose code was copied into the app; nothing in the app uses it. */
package app.config2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class Utils {
    public static boolean isMapEmpty(Map<String, Object> map) {
        // A null map and an empty map both count as empty.
        return map == null || map.isEmpty();
    }

    public static boolean isStringEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static void putJSON(JSONObject json, String key, JSONObject value) throws JSONException {
        // A null object or one with no members is skipped, so the key never gets an empty {}
        // value; an existing key then keeps its old value.
        if (value != null && value.length() > 0) {
            json.put(key, value);
        }
    }
}
