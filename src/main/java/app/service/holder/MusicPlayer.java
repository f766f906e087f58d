/*
 * Wraps Android MediaPlayer for MusicService playback, with an optional gapless handoff to a
 * second player. prepareTrack prepares a given player for a track synchronously and announces its
 * audio session for effects. prepareNextTrack, when the gapless_playback preference is on,
 * prepares nextPlayer and chains it to the current player. On completion it either swaps in
 * nextPlayer or asks the service to advance, through messages to the service's handler. On error
 * it replaces the player with a fresh one.
 */
package app.service.holder;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Toast;

import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.object.AudioEntity;
import com.gardano.mymusicappseven.service.MusicService;

import app.model.manager.SettingsStore;

import java.util.HashMap;
import java.util.Map;

public class MusicPlayer implements PlaybackHost, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {
        public static final String TAG = MusicPlayer.class.getSimpleName();

        public Context context;
        /**
         * onCompletion casts host to MusicService, so it must be that service or null.
         */
        public HostCallback host;

        /**
         * The current player; it is replaced on gapless handoff and on error, so other code should
         * read this field each time instead of keeping the object.
         */
        public MediaPlayer player = new MediaPlayer();
        /**
         * isPlaying and MusicController.getSongDuration read this before querying player.
         */
        public boolean prepared = false;

        public MediaPlayer nextPlayer;


        public MusicPlayer(Context context) {
            this.context = context;
            player.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
        }

        /**
         * nextPlayer is given this same id before it is prepared.
         */
        public int getAudioSessionId() {
            return player.getAudioSessionId();
        }

        public boolean isPlaying() {
            return prepared && player.isPlaying();
        }

        /**
         * Resets the given player and prepares it synchronously on the calling thread. It returns
         * false on a null context or on any exception, such as an unparsable path or a failed
         * prepare, and attaches listeners only on success.
         */
        public final boolean prepareTrack(MediaPlayer thePlayer, AudioEntity track) {
            if (context == null)
                return false;
            try {
                thePlayer.reset();
                // Drops any prepared-listener left from earlier use; prepare() below is
                // synchronous and needs none.
                thePlayer.setOnPreparedListener(null);
                // For this one composer value, the data source is opened with an extra request
                // header.
                if (track.composer != null && track.composer.equals("ccmixter")) {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Referer", track.mimeType);
                    thePlayer.setDataSource(context, Uri.parse(track.getPath()), headers);
                } else {
                    thePlayer.setDataSource(context, Uri.parse(track.getPath()));
                }
                thePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                thePlayer.prepare();
            } catch (Exception ignored) {
                return false;
            }
            thePlayer.setOnCompletionListener(this);
            thePlayer.setOnErrorListener(this);
            // Announces the audio session so audio-effect apps can attach; this is sent after each
            // successful prepare.
            Intent i = new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
            i.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, getAudioSessionId());
            i.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, context.getPackageName());
            i.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MUSIC);
            context.sendBroadcast(i);
            return true;
        }

        /**
         * First unlinks any previous next player; an IllegalStateException means player cannot be
         * used now, so the method stops there. A null track, or gapless turned off, leaves no next
         * player.
         */
        public void prepareNextTrack(AudioEntity track) {
            if (context == null)
                return;
            try {
                player.setNextMediaPlayer(null);
            } catch (IllegalArgumentException e) {
                Log.i(TAG, "Next media player is current one, continuing");
            } catch (IllegalStateException e) {
                Log.e(TAG, "Media player not initialized!");
                return;
            }
            if (nextPlayer != null) {
                nextPlayer.release();
                nextPlayer = null;
            }
            if (track == null)
                return;
            // Gapless is off by default; without it, the service advances through message 1 sent
            // from onCompletion.
            boolean gapless = SettingsStore.getInstance(context).preferences.getBoolean("gapless_playback", false);
            if (gapless) {
                nextPlayer = new MediaPlayer();
                nextPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
                nextPlayer.setAudioSessionId(getAudioSessionId());
                if (prepareTrack(nextPlayer, track)) {
                    try {
                        // If linking fails, the prepared next player is released and playback goes
                        // on without a handoff.
                        player.setNextMediaPlayer(nextPlayer);
                    } catch (IllegalArgumentException | IllegalStateException e) {
                        if (nextPlayer != null) {
                            nextPlayer.release();
                            nextPlayer = null;
                        }
                    }
                } else {
                    if (nextPlayer != null) {
                        nextPlayer.release();
                        nextPlayer = null;
                    }
                }
            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            // A handoff happens only when the finished player is the current one and a next player
            // is linked. The old player is released, and the next one, which MediaPlayer has
            // already started, becomes current.
            if (mp == player && nextPlayer != null) {
                prepared = false;
                player.release();
                player = nextPlayer;
                prepared = true;
                nextPlayer = null;
                // gapless transition: the next player took over
                if (host != null)
                    ((MusicService) host).handler.sendEmptyMessage(2);
            } else {
                if (host != null) {
                    MusicService service = (MusicService) host;
                    // Keeps the CPU awake for up to 30 seconds while the service handles message
                    // 1.
                    service.wakeLock.acquire(30000);
                    service.handler.sendEmptyMessage(1);
                }
            }
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Any error drops the current player for a new, unprepared one; returning false lets
            // MediaPlayer go on to call the completion listener, as its error contract states.
            prepared = false;
            player.release();
            player = new MediaPlayer();
            player.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
            if (context != null)
                Toast.makeText(context, context.getResources().getString(R.string.unplayable_file), Toast.LENGTH_SHORT).show();
            return false;
        }
    }
