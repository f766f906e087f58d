/*
 * Runs playback as a bound and started service. Commands arrive as intents in onStartCommand or as
 * calls through LocalBinder. They move position within playingQueue and drive the MusicPlayer,
 * which prepares the current track and, gaplessly, the one positionAfter picks. Every change goes
 * through notifyChange, which saves the position, refreshes the next track and the notification,
 * and broadcasts the change under this app's actions and again under the public music actions.
 * Track endings come back as messages on the main-thread handler.
 */
package com.gardano.mymusicappseven.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import com.gardano.mymusicappseven.activity.PlayScreenActivity;
import com.gardano.mymusicappseven.object.AudioEntity;

import java.util.ArrayList;

import app.model.manager.AppPrefs;
import app.playback.notify.BaseNotification;
import app.playback.notify.PlaybackNotifier;
import app.playback.notify.PlayingNotification;
import app.service.holder.MusicPlayer;
import app.service.holder.PlaybackHost;

/**
 * Plays the queue through a MusicPlayer, keeps the playing notification, answers the notification,
 * media-button and sleep-timer intents, and broadcasts every change.
 */
public class MusicService extends Service implements PlaybackHost.HostCallback {

    /**
     * Prefix of every action; dispatchChange swaps it for "com.android.music", so META_CHANGED
     * goes out again as com.android.music.metachanged.
     */
    public static final String PACKAGE = "com.msappops.phonographapp";
    public static final String ACTION_TOGGLE_PAUSE = PACKAGE + ".togglepause";
    public static final String ACTION_PLAY = PACKAGE + ".play";
    public static final String ACTION_PAUSE = PACKAGE + ".pause";
    public static final String ACTION_SKIP = PACKAGE + ".skip";
    public static final String ACTION_REWIND = PACKAGE + ".rewind";
    public static final String ACTION_STOP = PACKAGE + ".stop";
    public static final String ACTION_QUIT = PACKAGE + ".quitservice";
    public static final String ACTION_CLICK_NOTIFICATION = PACKAGE + ".clicknotification";
    public static final String META_CHANGED = PACKAGE + ".metachanged";
    public static final String PLAY_STATE_CHANGED = PACKAGE + ".playstatechanged";
    public static final String REPEAT_MODE_CHANGED = PACKAGE + ".repeatmodechanged";
    public static final String QUEUE_CHANGED = PACKAGE + ".queuechanged";

    public class LocalBinder extends Binder {
        /**
         * Hands clients the service object itself, so binding works only within the app's process.
         */
        public final MusicService service = MusicService.this;
    }

    public final IBinder binder = new LocalBinder();

    public ArrayList<AudioEntity> playingQueue = new ArrayList<>();
    /**
     * Gets the same songs as playingQueue, but playNow appends here while inserting there, so the
     * two orders can differ.
     */
    public ArrayList<AudioEntity> originalPlayingQueue = new ArrayList<>();
    /**
     * Index into playingQueue; it is not range-checked when assigned, which is why getCurrentSong
     * checks it.
     */
    public int position = 0;
    public int repeatMode;
    public int shuffleMode;
    public PlaybackHost playback;
    public AppPrefs prefs;
    /** what 1: a track ended; what 2: the gapless next player took over. */
    public Handler handler;
    public Handler mainHandler;
    /**
     * Not reference-counted: one release frees it however many acquires came before.
     */
    public PowerManager.WakeLock wakeLock;
    public int songProgress;
    public boolean isForeground;
    public BaseNotification notifier;
    public CountDownTimer sleepTimer;

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = new AppPrefs(this);
        repeatMode = prefs.prefs.getInt(prefs.keyRepeatMode, 0);
        shuffleMode = prefs.prefs.getInt(prefs.keyShuffleMode, 0);
        MusicPlayer player = new MusicPlayer(this);
        // The player reports back to the service through host; playback keeps it as a
        // PlaybackHost, and player() casts it back.
        player.host = this;
        playback = player;
        mainHandler = new Handler(Looper.getMainLooper());
        // Messages reach handlePlaybackMessage on the main thread, the same thread that changes
        // the queue.
        handler = new Handler(Looper.getMainLooper(), this::handlePlaybackMessage);
        wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MusicService:playback");
        wakeLock.setReferenceCounted(false);
        // The media-style notification from Nougat on; the custom-view one before it.
        notifier = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? new PlaybackNotifier() : new PlayingNotification();
        notifier.service = this;
        notifier.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // From Android O on, a notification must name a channel, so the channel is created before
        // the first one is built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notifier.createChannel();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        // Read before the action, so one intent can both set the sleep timer and carry a command;
        // a missing value means 0, which cancels the timer.
        if (intent.hasExtra("timeCount")) {
            setSleepTimer(intent.getIntExtra("timeCount", 0));
        }
        String action = intent.getAction();
        // An intent with only the timer extra stops here.
        if (action == null) {
            return START_NOT_STICKY;
        }
        switch (action) {
            case ACTION_TOGGLE_PAUSE:
                if (isPlaying()) {
                    pause();
                } else {
                    play();
                }
                break;
            case ACTION_PLAY:
                play();
                break;
            case ACTION_PAUSE:
                pause();
                break;
            case ACTION_SKIP:
                playNext();
                break;
            case ACTION_REWIND:
                playPrevious();
                break;
            case ACTION_STOP:
            case ACTION_QUIT:
                quit();
                break;
            case ACTION_CLICK_NOTIFICATION:
                // Starting an activity from a service needs FLAG_ACTIVITY_NEW_TASK, as there is no
                // calling task.
                startActivity(new Intent(this, PlayScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
        }
        // If the process is killed, the service is not restarted until a new start command
        // arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled first, so its onFinish cannot pause a player that has been
        // released.
        if (sleepTimer != null) {
            sleepTimer.cancel();
        }
        notifier.cancelNotification();
        player().player.release();
        wakeLock.release();
        super.onDestroy();
    }

    public MusicPlayer player() {
        // Always a MusicPlayer, as onCreate assigns; any other PlaybackHost would throw
        // ClassCastException here.
        return (MusicPlayer) playback;
    }

    /** Never null: an empty entity when the queue is empty or the position is out of it. */
    public AudioEntity getCurrentSong() {
        // With 3 songs, positions 0 to 2 return a song; 3 or -1 return the empty entity.
        if (position >= 0 && position < playingQueue.size()) {
            return playingQueue.get(position);
        }
        return new AudioEntity();
    }

    public boolean isPlaying() {
        return player().isPlaying();
    }

    public void openQueue(ArrayList<AudioEntity> queue, int startPosition, boolean isNow) {
        // Both queues are copies, so later changes to the caller's list do not reach playback.
        playingQueue = new ArrayList<>(queue);
        originalPlayingQueue = new ArrayList<>(queue);
        position = startPosition;
        notifyChange(QUEUE_CHANGED);
        if (isNow) {
            playSongAt(startPosition);
        } else {
            // Prepared but not started: the new song is shown and waits for play().
            prepareCurrent();
            notifyChange(META_CHANGED);
        }
    }

    /** Plays entity at once: it goes in after the current song and becomes the current one. */
    public void playNow(AudioEntity entity) {
        // Capped by the size: position 2 in 5 songs inserts at 3; an empty queue inserts at 0.
        int at = Math.min(position + 1, playingQueue.size());
        playingQueue.add(at, entity);
        originalPlayingQueue.add(entity);
        notifyChange(QUEUE_CHANGED);
        playSongAt(at);
    }

    public void addToQueue(AudioEntity entity) {
        playingQueue.add(entity);
        originalPlayingQueue.add(entity);
        notifyChange(QUEUE_CHANGED);
    }

    public void play() {
        MusicPlayer player = player();
        if (!player.prepared) {
            // A fresh queue is prepared on demand; with an empty queue or a failed prepare,
            // nothing starts and nothing is broadcast.
            if (playingQueue.isEmpty() || !prepareCurrent()) {
                return;
            }
        }
        player.player.start();
        notifyChange(PLAY_STATE_CHANGED);
    }

    public void pause() {
        // Only a playing player is paused, so no state broadcast goes out when nothing changes.
        if (isPlaying()) {
            player().player.pause();
            notifyChange(PLAY_STATE_CHANGED);
        }
    }

    public void playNext() {
        if (!playingQueue.isEmpty()) {
            // Wraps whatever the repeat mode: in 4 songs, position 3 goes to 0.
            playSongAt((position + 1) % playingQueue.size());
        }
    }

    public void playPrevious() {
        if (!playingQueue.isEmpty()) {
            // From the first song it goes to the last.
            playSongAt(position > 0 ? position - 1 : playingQueue.size() - 1);
        }
    }

    /** 0 off, 1 repeat all, 2 repeat one; kept in AppPrefs. */
    public void setRepeatMode(int mode) {
        repeatMode = mode;
        prefs.prefs.edit().putInt(prefs.keyRepeatMode, mode).apply();
        // Which song follows depends on the mode: at the last song, off gives null and repeat all
        // gives the first, so the gapless next track is prepared again.
        player().prepareNextTrack(songAfter(position));
        notifyChange(REPEAT_MODE_CHANGED);
    }

    public int getCurrentPosition() {
        MusicPlayer player = player();
        // Also records the progress; an unprepared player reads as 0.
        songProgress = player.prepared ? player.player.getCurrentPosition() : 0;
        return songProgress;
    }

    /** Moves playback of the current song to ms. */
    public void seek(int ms) {
        MusicPlayer player = player();
        if (player.prepared) {
            // Ignored while unprepared, so the stored progress keeps its old value.
            player.player.seekTo(ms);
            songProgress = ms;
        }
    }

    /** Keeps the notification and the saved position up to date after a change. */
    public void handleChangeInternal(String action) {
        prefs.prefs.edit().putInt(prefs.keySavedPosition, position).apply();
        // A queue change can alter the song that follows, so the gapless next track is prepared
        // again, but only behind a prepared current one.
        if (QUEUE_CHANGED.equals(action) && player().prepared) {
            player().prepareNextTrack(songAfter(position));
        }
        // No notification is built for an empty queue.
        if (!playingQueue.isEmpty()) {
            notifier.buildNotification();
        }
    }

    /** Tells other apps (scrobblers, widgets) about the change, under the public music actions. */
    public void dispatchChange(String action) {
        AudioEntity song = getCurrentSong();
        Intent intent = new Intent(action.replace(PACKAGE, "com.android.music"));
        // getCurrentSong never returns null, so the extras are filled even with an empty queue,
        // from the empty entity.
        intent.putExtra("id", song.mediaId);
        intent.putExtra("artist", song.artist);
        intent.putExtra("album", song.album);
        intent.putExtra("track", song.getTitle());
        intent.putExtra("duration", song.duration);
        intent.putExtra("playing", isPlaying());
        sendBroadcast(intent);
    }

    public void notifyChange(String action) {
        // State and notification come first, then this app's broadcast, then the public one.
        handleChangeInternal(action);
        sendBroadcast(new Intent(action));
        dispatchChange(action);
    }

    /** Starts (ms > 0) or cancels (0) the sleep timer, which pauses playback when it ends. */
    public void setSleepTimer(int ms) {
        // Any running timer is dropped first, so a new call replaces it instead of adding a second
        // one.
        if (sleepTimer != null) {
            sleepTimer.cancel();
            sleepTimer = null;
        }
        if (ms <= 0) {
            prefs.setClock(false);
            // A countdown of 0 tells listeners the timer is off.
            sendBroadcast(new Intent("countdown_timer").putExtra("countdown", 0L));
            return;
        }
        prefs.setClock(true);
        // Ticks once a second with the time left; for example, 60000 ms gives about 60 ticks
        // before onFinish pauses playback.
        sleepTimer = new CountDownTimer(ms, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendBroadcast(new Intent("countdown_timer").putExtra("countdown", millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // Cleared first, so a later setSleepTimer does not cancel a finished timer.
                sleepTimer = null;
                pause();
                prefs.setClock(false);
                sendBroadcast(new Intent("countdown_timer").putExtra("countdown", 0L));
            }
        }.start();
    }

    public void quit() {
        pause();
        notifier.cancelNotification();
        // stopSelf ends the service only once no client is bound to it.
        stopSelf();
    }

    public void playSongAt(int index) {
        // Not range-checked: an index outside the queue hands prepareTrack the empty entity.
        position = index;
        if (prepareCurrent()) {
            player().player.start();
        }
        // Both changes are broadcast even when preparation failed, so listeners redraw for the new
        // position.
        notifyChange(META_CHANGED);
        notifyChange(PLAY_STATE_CHANGED);
    }

    /** Prepares the current song; the player counts as prepared only after that succeeds. */
    public boolean prepareCurrent() {
        MusicPlayer player = player();
        // Cleared first, so a failed or skipped prepare leaves the player marked unprepared.
        player.prepared = false;
        if (playingQueue.isEmpty()) {
            return false;
        }
        player.prepared = player.prepareTrack(player.player, getCurrentSong());
        // Reset whether or not the prepare succeeded.
        songProgress = 0;
        if (player.prepared) {
            // The gapless next track is lined up only behind a prepared current one.
            player.prepareNextTrack(songAfter(position));
        }
        return player.prepared;
    }

    /** The position that follows index when a track ends by itself; -1 at the end with repeat off. */
    public int positionAfter(int index) {
        // In 3 songs: repeat one keeps index 1 at 1; otherwise 1 goes to 2, and 2 goes to 0 with
        // repeat all or to -1 with repeat off.
        if (repeatMode == 2) {
            return index;
        }
        if (index + 1 < playingQueue.size()) {
            return index + 1;
        }
        return repeatMode == 1 && !playingQueue.isEmpty() ? 0 : -1;
    }

    public AudioEntity songAfter(int index) {
        int next = positionAfter(index);
        // Null when positionAfter finds no song to follow.
        return next < 0 ? null : playingQueue.get(next);
    }

    public boolean handlePlaybackMessage(Message msg) {
        if (msg.what == 1) {
            int next = positionAfter(position);
            // At the end with repeat off, playback stays stopped and only the state is broadcast.
            if (next < 0) {
                notifyChange(PLAY_STATE_CHANGED);
            } else {
                playSongAt(next);
            }
            // Released after the ending is handled, in both cases.
            wakeLock.release();
            return true;
        }
        if (msg.what == 2) {
            // The next player is already playing, so only position moves and the track after it is
            // lined up; playSongAt here would restart it.
            position = positionAfter(position);
            player().prepareNextTrack(songAfter(position));
            notifyChange(META_CHANGED);
            return true;
        }
        return false;
    }
}
