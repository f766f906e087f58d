/*
 * Wraps a private SharedPreferences file for app settings, keeps the key names it uses, and serves
 * the download directory and the clock flag.
 */
package app.model.manager;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public class AppPrefs {
    public SharedPreferences prefs = null;

    public String keyClock = "KEY_CLOCK",
            keyRepeatMode = "KEY_REPEAT_MODE",
            keyShuffleMode = "KEY_SHUFFLE_MODE",
            keySavedPosition = "KEY_SAVED_POSITION",
            keySavedPositionInTrack = "KEY_SAVED_POSITION_IN_TRACK",
            keyDownloadDir = "KEY_DOWNLOAD_DIR";

    public AppPrefs(Context context) {
        prefs = context.getSharedPreferences("Music_Downloader", 0);
    }

    /**
     * Creates the default folder under the storage directory if it is missing, then returns the
     * saved download directory, or that default path when none is saved.
     */
    public String createChannel() {
        File file = new File(MediaUtils.getStorageDirectory() + "/MusicDownload");
        if (!file.exists()) {
            file.mkdirs();
        }

        return prefs.getString(keyDownloadDir, MediaUtils.getStorageDirectory() + "/MusicDownload");
    }

    public void setClock(boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(keyClock, value);
        editor.apply();
    }
}
