/*
 * Prepares MusicService for tests: bindable creates a service and makes bind calls reach that
 * instance, and playable gives a path a length in ShadowMediaPlayer so that it can be prepared and
 * played.
 */
package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.net.Uri;

import com.gardano.mymusicappseven.service.MusicService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.service.holder.MusicController;

/** Lets binding to MusicService reach a created service, and makes files playable by the shadow player. */
public class TestPlayer {

    public static MusicService bindable() {
        Application app = RuntimeEnvironment.getApplication();
        MusicController.service = null;
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        // Binds to MusicService receive this service's own binder, so the controller works with
        // this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
        return service;
    }

    /** The file or address at path plays for durationMs. */
    public static void playable(String path, int durationMs) {
        Application app = RuntimeEnvironment.getApplication();
        // The second MediaInfo argument is the preparation delay, so 0 makes preparing complete at
        // once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(path)), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }
}
