/*
 * Checks the start flow from the splash screen to the home screen, the song counts shown on the
 * home screen, and choosing a download folder in the settings. setUp gives each test a fresh host
 * and an installed FakeMediaStore, which MainActivity reads its songs from. startMain builds
 * MainActivity and idles the main looper once, so its first posted work has run before a test
 * looks at the screen.
 */
package com.gardano.mymusicappseven.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.fragment.MainFragment;
import com.gardano.mymusicappseven.fragment.SettingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import app.model.manager.AppPrefs;
import app.model.manager.MediaUtils;
import lib.folderpicker.FolderPicker;
import testutil.FakeMediaStore;
import testutil.Host;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    FakeMediaStore store;

    @Before
    public void setUp() throws Exception {
        Application app = Host.fresh();
        store = FakeMediaStore.install();
    }

    static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void splashGoesOnToMainWhenTheAdDoesNotFill() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With the ad not filling, one idle is enough for the splash to have started MainActivity
        // and to be finishing.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // the timeout that follows does not go on a second time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // MainActivity is built from the intent the splash produced, so the home fragment check
        // covers the same launch path.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("MainFragment") instanceof MainFragment);
    }

    @Test
    public void homeShowsTheCountsOfLocalAndDownloadedSongs() throws Exception {
        // Two songs go into a "Music" folder beside the storage directory and one into its
        // "MusicDownload" folder. The local count must start with "3 " and the downloaded count
        // with "1 ", so the local figure includes the downloaded song. The counts fill in
        // asynchronously, hence the wait.
        File downloads = new File(MediaUtils.getStorageDirectory(), "MusicDownload");
        File music = new File(MediaUtils.getStorageDirectory().getParentFile(), "Music");
        store.addSong(music, "One", "A", "X", 1, 10);
        store.addSong(music, "Two", "A", "X", 2, 10);
        store.addSong(downloads, "Three", "B", "Y", 3, 10);
        MainActivity main = startMain();
        TextView local = main.findViewById(R.id.txtTotalLocalSongs);
        TextView downloaded = main.findViewById(R.id.txtTotalDownloadSongs);
        FakeMediaStore.waitFor(() -> local.getText().toString().startsWith("3 ") && downloaded.getText().toString().startsWith("1 "));
    }

    @Test
    public void aFolderChosenInTheSettingsIsKeptAndShown() {
        MainActivity main = startMain();
        main.findViewById(R.id.imgSetting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment settings = main.getSupportFragmentManager().findFragmentByTag("SettingFragment");
        assertTrue(settings instanceof SettingFragment);
        settings.getView().findViewById(R.id.rlSetting).performClick();
        // Clicking rlSetting starts FolderPicker for a result, and its "location" extra is the
        // folder it opens at. Creating "Chosen" there before building the picker makes that folder
        // appear in its entries.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(FolderPicker.class.getName(), pick.getComponent().getClassName());
        File start = new File(pick.getStringExtra("location"));
        assertTrue(new File(start, "Chosen").mkdirs());

        FolderPicker picker = Robolectric.buildActivity(FolderPicker.class, pick).setup().get();
        ListView list = picker.listView;
        int chosen = picker.entries.indexOf("Chosen");
        // The list item is clicked at the index of "Chosen" in picker.entries, and select must
        // then finish with RESULT_OK.
        list.performItemClick(list, chosen, chosen);
        picker.select.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result is not delivered between these separately built activities, so it is passed
        // to the settings fragment by hand with request code 1000.
        settings.onActivityResult(1000, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // The chosen path must both show in txtDownloadPath and be what AppPrefs.createChannel
        // returns.
        String path = new File(start, "Chosen").getAbsolutePath();
        assertEquals(path, ((TextView) settings.getView().findViewById(R.id.txtDownloadPath)).getText().toString());
        assertEquals(path, new AppPrefs(main).createChannel());
    }
}
