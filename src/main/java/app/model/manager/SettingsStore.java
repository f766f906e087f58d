/*
 * Holds the app's default SharedPreferences behind a shared instance created from the application
 * context on the first getInstance call; later calls return that instance and ignore their
 * context.
 */
package app.model.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class SettingsStore {
    public final SharedPreferences preferences;

    public static SettingsStore instance;

    public SettingsStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SettingsStore getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsStore(context.getApplicationContext());
        }

        return instance;
    }
}
