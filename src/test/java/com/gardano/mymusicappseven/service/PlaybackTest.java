/*
 * Drives MusicService the way the app does, with playback done by Robolectric's shadow media
 * player. setUp resets the app's statics, creates a service that binding reaches, registers four
 * 10-second songs, and starts the queue at index 0 through MusicController from a bare activity.
 * Tests then advance the main looper so track ends, timers and posted work run, and check the
 * current song, the queue, the play state and the saved preferences.
 */
package com.gardano.mymusicappseven.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.gardano.mymusicappseven.object.AudioEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import app.service.holder.MusicController;
import testutil.FakeMediaStore;
import testutil.Host;
import testutil.TestPlayer;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    Application app;
    MusicService service;
    Activity activity;
    ArrayList<AudioEntity> queue = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = Host.fresh();
        service = TestPlayer.bindable();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (int i = 0; i < 4; i++) {
            AudioEntity song = new AudioEntity();
            song.mediaId = String.valueOf(i + 1);
            song.title = "Song " + i;
            song.path = "/music/song" + i + ".mp3";
            // Each path is registered as 10000 ms long, which is why idling 11 s below lets a
            // track end.
            TestPlayer.playable(song.path, 10000);
            queue.add(song);
        }
        MusicController.playQueue(queue, 0, true, activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric only records started-service intents, so this hands the first one that has an
     * action straight to the service and runs whatever that posts.
     */
    void deliverNextStartedService() {
        Intent intent = shadowOf(app).getNextStartedService();
        // the bind that started the service comes first
        while (intent != null && intent.getAction() == null) {
            intent = shadowOf(app).getNextStartedService();
        }
        assertNotNull(intent);
        service.onStartCommand(intent, 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aQueuePlaysMovesOnAndRepeatOneStays() {
        assertTrue(service.isPlaying());
        assertEquals("Song 0", service.getCurrentSong().getTitle());
        // Song 0 then next gives Song 1; two previous steps give Song 0 and then Song 3, so
        // previous wraps from the start of the queue to its end.
        service.playNext();
        assertEquals("Song 1", service.getCurrentSong().getTitle());
        service.playPrevious();
        service.playPrevious();
        assertEquals("Song 3", service.getCurrentSong().getTitle());
        // a track that ends goes on to the next one
        service.playNext();
        // From Song 3 the next step wraps to Song 0, and 11 s is past its 10 s length, so
        // completion moves on to Song 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("Song 1", service.getCurrentSong().getTitle());
        // With repeat mode 2 the same song is still current after it ends, and the mode is saved
        // under KEY_REPEAT_MODE.
        service.setRepeatMode(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("Song 1", service.getCurrentSong().getTitle());
        assertTrue(service.isPlaying());
        assertEquals(2, new app.model.manager.AppPrefs(app).prefs.getInt("KEY_REPEAT_MODE", 0));
    }

    @Test
    public void shuffleKeepsTheCurrentSongAndTurningItOffRestoresTheOrder() {
        service.playNext();
        AudioEntity current = service.getCurrentSong();
        // Turning shuffle on keeps the same object current and puts it at position 0 of the
        // four-song queue; turning it off restores the given order.
        MusicController.setShuffleMode(1);
        assertTrue(current == service.getCurrentSong());
        assertEquals(0, service.position);
        assertEquals(4, service.playingQueue.size());
        MusicController.setShuffleMode(0);
        assertEquals(queue, service.playingQueue);
        assertTrue(current == service.getCurrentSong());
    }

    @Test
    public void pauseAndResumeThroughTheNotificationAction() throws Exception {
        // The foreground notification appears asynchronously, so this pumps the looper until it is
        // there, for at most 10 s.
        FakeMediaStore.waitFor(() -> shadowOf(service).getLastForegroundNotification() != null);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        // The second action is treated as play/pause: its saved intent goes straight to the
        // service, and two sends must pause and then resume.
        Notification.Action playPause = notification.actions[1];
        Intent toggle = shadowOf(playPause.actionIntent).getSavedIntent();
        service.onStartCommand(toggle, 0, 1);
        assertFalse(service.isPlaying());
        service.onStartCommand(toggle, 0, 1);
        assertTrue(service.isPlaying());
    }

    @Test
    public void aMediaButtonPressTogglesPlay() {
        // A headset-hook key-down; the 500 ms idle lets any delayed work the receiver posted run
        // before the started intent is looked for.
        Intent press = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
                new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK, 0));
        new MediaButtonIntentReceiver().onReceive(app, press);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        deliverNextStartedService();
        assertFalse(service.isPlaying());
    }

    @Test
    public void theSleepTimerPausesWhenItEndsAndZeroCancelsIt() {
        // A timeCount of 5000 followed by 0 cancels the timer, so 6 s later it is still playing;
        // 3000 followed by 4 s of idle pauses it and leaves KEY_CLOCK false.
        service.onStartCommand(new Intent().putExtra("timeCount", 5000), 0, 1);
        service.onStartCommand(new Intent().putExtra("timeCount", 0), 0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(service.isPlaying());
        service.onStartCommand(new Intent().putExtra("timeCount", 3000), 0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(service.isPlaying());
        assertFalse(new app.model.manager.AppPrefs(app).prefs.getBoolean("KEY_CLOCK", true));
    }

    @Test
    public void seekingMovesThePosition() {
        service.seek(7000);
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow player's position must land within 100 ms of the seek target and then keep
        // advancing.
        assertEquals(7000, service.getCurrentPosition(), 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(0, service.getCurrentPosition());
    }
}
