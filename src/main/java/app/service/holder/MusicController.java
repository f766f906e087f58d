/*
 * Static access point between screens and MusicService. It binds the service and keeps the bound
 * instance in a static field. It also offers read accessors with fallback values, plus queue and
 * shuffle commands. ForwardingConnection stores the service on connect, clears it on disconnect,
 * and passes both events on to a caller's connection. A command acts at once when the service is
 * bound; otherwise it binds first and runs inside onServiceConnected. While unbound, the accessors
 * return defaults such as 0, -1, false or new empty objects.
 */
package app.service.holder;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;

import com.gardano.mymusicappseven.object.AudioEntity;
import com.gardano.mymusicappseven.service.MusicService;


import app.model.manager.AppPrefs;
import app.model.manager.MediaUtils;
import app.model.manager.SettingsStore;

import java.util.ArrayList;
import java.util.Random;
import java.util.WeakHashMap;

public class MusicController {

    /**
     * Holds the last binding made by playAll or playQueue; each such bind replaces it.
     */
    static public ContextHolder binding = null;
    /**
     * Weak keys let a wrapper and its connection be collected once nothing else holds the wrapper.
     */
    public static final WeakHashMap<Context, ForwardingConnection> connections = new WeakHashMap<>();
    /**
     * Set by ForwardingConnection on connect and null while unbound; every accessor and command
     * checks it first.
     */
    public static MusicService service = null;

    /**
     * context must be an Activity or the cast throws; a child activity binds through its parent.
     * Below Android O the service is also started, so it keeps running after unbinding; from O on
     * it is only bound. Returns null when bindService fails; on success it records the connection
     * under the wrapper.
     */
    public static ContextHolder bindMusicService(Context context, ServiceConnection callback) {
        Activity realActivity = ((Activity) context).getParent();
        if (realActivity == null) {
            realActivity = (Activity) context;
        }
        final ContextWrapper contextWrapper = new ContextWrapper(realActivity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            contextWrapper.startService(new Intent(contextWrapper, MusicService.class));
        }
        final ForwardingConnection connection = new ForwardingConnection(callback);
        if (contextWrapper.bindService((new Intent()).setClass(contextWrapper,
                MusicService.class), connection, Context.BIND_AUTO_CREATE)) {
            connections.put(contextWrapper, connection);
            return new ContextHolder(contextWrapper);
        }
        return null;
    }

    /**
     * Returns a fresh empty AudioEntity while unbound, so callers need not check for null.
     */
    public static AudioEntity getCurrentSong() {

        if (service != null)
            return service.getCurrentSong();
        else
            return new AudioEntity();
    }

    public static ArrayList<AudioEntity> getQueue() {

        // While bound, this returns the service's own queue list itself.
        if (service != null)
            return service.playingQueue;
        else
            return new ArrayList<>();
    }

    public static int getRepeatMode() {

        if (service != null)
            return service.repeatMode;
        else
            return 0;
    }

    public static int getShuffleMode() {

        if (service != null)
            return service.shuffleMode;
        else
            return 0;
    }

    /**
     * Three outcomes. It returns 0 when the playback object is null or is not a MusicPlayer, since
     * the cast fails. It returns -1 when unbound, when the player is unprepared, or when
     * getDuration throws. Otherwise it returns MediaPlayer's duration in milliseconds.
     */
    public static int getSongDuration() {

        if (service != null) {
            MusicPlayer player;
            try {
                player = (MusicPlayer) service.playback;
                if (player == null) {
                    throw new NullPointerException();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
            // -1 while the player is not prepared or cannot report a duration
            int duration = -1;
            try {
                if (player.prepared) {
                    duration = player.player.getDuration();
                }
            } catch (Exception ignored) {
            }
            return duration;
        } else
            return -1;
    }

    public static boolean isServicePlaying() {

        if (service != null)
            return service.isPlaying();
        else
            return false;
    }

    /**
     * Plays the whole list shuffled. It starts at a random index, or 0 for an empty list since
     * nextInt needs a positive bound, opens the queue, then sets shuffle mode to 1. When unbound,
     * the same steps run once the service connects.
     */
    public static void playAll(final ArrayList<AudioEntity> list, final boolean isNow, final Activity activity) {
        int position = 0;
        if (!list.isEmpty()) {
            position = new Random().nextInt(list.size());
        }
        if (service == null) {
            final int newPosition = position;
            binding = bindMusicService(activity, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder arg1) {
                    if (service != null) {
                        playQueue(list, newPosition, isNow, activity);
                        setShuffleMode(1);
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            });
        } else {
            playQueue(list, position, isNow, activity);
            setShuffleMode(1);
        }
    }

    /**
     * Opens the queue at position in the service, binding first if needed. Shuffle is then turned
     * off unless the remember_shuffle preference is true, which is its default.
     */
    public static void playQueue(final ArrayList<AudioEntity> queue, final int position, final boolean isNow, final Activity activity) {
        if (service == null) {
            binding = bindMusicService(activity, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder arg1) {
                    if (service != null) {
                        service.openQueue(queue, position, isNow);
                        if (!SettingsStore.getInstance(service).preferences.getBoolean("remember_shuffle", true)) setShuffleMode(0);
                    }
                }
                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            });
        } else {
            service.openQueue(queue, position, isNow);
            if (!SettingsStore.getInstance(service).preferences.getBoolean("remember_shuffle", true)) setShuffleMode(0);
        }
    }

    /**
     * Saves the mode, then reorders the service's queue; it returns false and changes nothing when
     * unbound. Only 1 shuffles and sets service.shuffleMode; 0 restores the original order, and
     * any other value is only saved and announced.
     */
    public static boolean setShuffleMode(final int shuffleMode) {

        if (service != null) {
            AppPrefs prefs = service.prefs;
            SharedPreferences.Editor editor = prefs.prefs.edit();
            editor.putInt(prefs.keyShuffleMode, shuffleMode);
            editor.apply();
            if (shuffleMode != 0) {
                if (shuffleMode == 1) {
                    service.shuffleMode = shuffleMode;
                    MediaUtils.shuffleQueue(service.playingQueue, service.position);
                    service.position = 0;
                }
            } else {
                // restore the original order and find the current song in it
                service.shuffleMode = shuffleMode;
                String currentId = service.getCurrentSong().mediaId;
                service.playingQueue = new ArrayList<>(service.originalPlayingQueue);
                int newPosition = 0;
                // The scan does not stop at the first match; with no match the position falls back
                // to 0.
                for (AudioEntity song : service.playingQueue) {
                    if (song != null) {
                        String id = song.mediaId;
                        if (id != null && id.equals(currentId)) {
                            newPosition = service.playingQueue.indexOf(song);
                        }
                    }
                }
                service.position = newPosition;
            }
            // Each change is handled inside the service and also broadcast, shuffle first and then
            // queue; the queue change is passed to dispatchChange as well.
            service.handleChangeInternal("com.msappops.phonographapp.shufflemodechanged");
            service.sendBroadcast(new Intent("com.msappops.phonographapp.shufflemodechanged"));
            service.handleChangeInternal("com.msappops.phonographapp.queuechanged");
            service.sendBroadcast(new Intent("com.msappops.phonographapp.queuechanged"));
            service.dispatchChange("com.msappops.phonographapp.queuechanged");
            return true;
        } else
            return false;
    }

    /**
     * Returned by bindMusicService; wraps the ContextWrapper that serves as the key in
     * connections.
     */
    public static final class ContextHolder {
        public ContextWrapper context;
        public ContextHolder(ContextWrapper context) {
            this.context = context;
        }
    }


    /**
     * Wraps a caller's connection. The static service field is set before the caller's
     * onServiceConnected runs, and cleared only after its onServiceDisconnected returns.
     */
    public static final class ForwardingConnection implements ServiceConnection {

        public final ServiceConnection delegate;

        public ForwardingConnection(ServiceConnection delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onServiceConnected(final ComponentName className, final IBinder service) {

            // A binder of another type fails the cast, so neither the field nor the delegate is
            // touched; any exception thrown by the delegate is also caught and logged here.
            try {
                MusicController.service = (MusicService) ((MusicService.LocalBinder) service).service;
                if (delegate != null) {
                    delegate.onServiceConnected(className, service);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(final ComponentName className) {

            if (delegate != null) {
                delegate.onServiceDisconnected(className);
            }
            service = null;
        }
    }
}
