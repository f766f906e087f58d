/*
 * Reads and writes JSON kept as strings in one private preferences file, with config, settings and
 * history under separate keys. Reads fall back to an empty object or array when nothing is stored
 * or the text does not parse. isExcluded reloads the config on every call and compares values
 * against its excluded list. The three source-specific checks only forward their fields to
 * isExcluded.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's JSON helpers: the remote config and settings kept in preferences, the search block
 * list, and the record of searches and plays.
 */
public class JsonHelper {

    public static final String PREFS = "json_helper";
    public static final String KEY_CONFIG = "config";
    public static final String KEY_HISTORY = "history";
    public static final String KEY_SETTINGS = "settings";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The config JSON kept in the app's preferences; an empty object when none is kept or it does
     * not parse. Nothing in the app fetches it.
     */
    public static JSONObject loadConfig(Context context) {
        try {
            return new JSONObject(prefs(context).getString(KEY_CONFIG, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Appends an event to the kept history: type "1" is a search, "2" a play; text is what was
     * searched or played.
     */
    public static void saveSearchHistory(Context context, String type, String text) {
        JSONArray history;
        try {
            history = new JSONArray(prefs(context).getString(KEY_HISTORY, "[]"));
            // Each append rewrites the whole stored array and never trims it; for example, after
            // three searches it holds three objects.
            history.put(new JSONObject().put("type", type).put("text", text));
        } catch (JSONException e) {
            // Corrupt stored history or a failed put returns without writing, so the old text
            // stays in place.
            return;
        }
        // apply writes to disk asynchronously, but a read right after this already sees the new
        // value in memory.
        prefs(context).edit().putString(KEY_HISTORY, history.toString()).apply();
    }

    /** The kept player settings (the channel source's switches); an empty object when none. */
    public static JSONObject getSettings(Context context) {
        try {
            return new JSONObject(prefs(context).getString(KEY_SETTINGS, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** Whether any of the values is on the config's "excluded" list; nothing is by default. */
    public static boolean isExcluded(Context context, String... values) {
        // optJSONArray gives null when the key is absent or is not an array, and that case returns
        // false below.
        JSONArray excluded = loadConfig(context).optJSONArray("excluded");
        if (excluded == null) {
            return false;
        }
        for (int i = 0; i < excluded.length(); i++) {
            for (String value : values) {
                // The comparison is exact and case-sensitive; for example, excluded ["Foo"]
                // matches "Foo" but not "foo", and null or empty values never match.
                if (value != null && !value.isEmpty() && value.equals(excluded.optString(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isChannelExcluded(Context context, String id, String name, String channelId, String channelName, String authorId) {
        return isExcluded(context, id, name, channelId, channelName, authorId);
    }

    public static boolean isNeteaseExcluded(Context context, String id, String title, String extra) {
        return isExcluded(context, id, title, extra);
    }

    public static boolean isXiamiExcluded(Context context, String id, String title, String extra) {
        return isExcluded(context, id, title, extra);
    }
}
