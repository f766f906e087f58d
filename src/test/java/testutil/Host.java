/*
 * Returns the Robolectric application after granting storage read and write permission and putting
 * back the app statics that an earlier test may have changed, so each test starts as a fresh
 * process would.
 */
package testutil;

import android.Manifest;
import android.app.Application;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import app.model.manager.PlaylistManager;
import app.service.holder.MusicController;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a fresh process has: the app's statics as at start, storage permission granted. Robolectric
 * keeps statics from one test to the next, and drops the main looper's queue, where ButterKnife's
 * click debouncing re-enables itself.
 */
public class Host {
    public static Application fresh() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Turns ButterKnife's static click gate back on, since a click in an earlier test could
        // leave it off and make every later click do nothing.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Sticky events from earlier tests would otherwise reach new subscribers.
        EventBus.getDefault().removeAllStickyEvents();
        MusicController.service = null;
        PlaylistManager.instance = null;
        PlaylistManager.playlists = null;
        return app;
    }
}
