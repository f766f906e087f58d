package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.manager.MediaUtils;

/**
 * The app's JSON helpers: the remote config kept in preferences, and the record of searches and
 * plays.
 */
public class JsonHelper {

    public static final String PREFS = "json_helper";
    public static final String KEY_CONFIG = "config";
    public static final String KEY_HISTORY = "history";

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
            history.put(new JSONObject().put("type", type).put("text", text));
        } catch (JSONException e) {
            return;
        }
        prefs(context).edit().putString(KEY_HISTORY, history.toString()).apply();
    }

    public static boolean isNetworkAvailable(Context context) {
        return MediaUtils.isNetworkConnected(context);
    }
}
