/*
 * Turns hardware media-button broadcasts into action intents for MusicService. Most keys map
 * straight to a command, but play/pause and headset-hook presses are counted. onReceive bumps a
 * static click counter and posts a delayed message, and the static handler later maps the final
 * count to toggle, skip or rewind. The counter, last-click time and wake lock are static, shared
 * between receiver calls and the handler.
 */
package com.gardano.mymusicappseven.service;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.KeyEvent;

public class MediaButtonIntentReceiver extends BroadcastReceiver {

    /**
     * Partial wake lock created lazily on the first counted press and released by the handler once
     * no counted-press message is pending.
     */
    public static PowerManager.WakeLock wakeLock = null;
    public static int clickCount = 0;
    /**
     * Event time of the previous counted press, used to decide whether the next press continues
     * the sequence.
     */
    public static long lastClickTime = 0;

    @SuppressLint("HandlerLeak")
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.arg1 carries the click count and msg.obj the Context from onReceive; messages
            // other than what 2 only trigger the wake-lock check.
            String command = null;

            if (msg.what == 2) {
                switch (msg.arg1) {
                    case 1:
                        command = "com.msappops.phonographapp.togglepause";
                        break;
                    case 2:
                        command = "com.msappops.phonographapp.skip";
                        break;
                    case 3:
                        command = "com.msappops.phonographapp.rewind";
                        break;

                    default:
                        break;
                }

                if (command != null) {
                    sendCommand((Context) msg.obj, command);
                }
            }

            // Releasing only when no what-2 message remains keeps the CPU awake while a later
            // press is still waiting to fire.
            if (!handler.hasMessages(2)) {
                if (wakeLock != null) {
                    wakeLock.release();
                    wakeLock = null;
                }
            }
        }
    };

    /**
     * On Android O and newer the service is started with startForegroundService; older versions
     * use startService.
     */
    public static void sendCommand(Context context, String command) {
        Intent music = new Intent(context, MusicService.class);
        music.setAction(command);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context.startForegroundService(music);
        } else {
            context.startService(music);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();
        boolean sendBroadcast = false;

        if (Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

            if (event != null) {
                int keycode = event.getKeyCode();
                int action = event.getAction();
                // Falls back to wall-clock time when the event carries no timestamp, so the 400 ms
                // comparison still has a value.
                long eventTime = event.getEventTime() != 0 ? event.getEventTime() : System.currentTimeMillis();

                String command = null;
                switch (keycode) {
                    case KeyEvent.KEYCODE_HEADSETHOOK:
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        command = "com.msappops.phonographapp.togglepause";
                        break;
                    case KeyEvent.KEYCODE_MEDIA_STOP:
                        command = "com.msappops.phonographapp.stop";
                        break;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        command = "com.msappops.phonographapp.skip";
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        command = "com.msappops.phonographapp.rewind";
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                        command = "com.msappops.phonographapp.play";
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        command = "com.msappops.phonographapp.pause";
                        break;
                }

                if (command != null) {
                    if (action == KeyEvent.ACTION_DOWN) {
                        // Only the first ACTION_DOWN of a press is handled; key repeats and
                        // ACTION_UP events are ignored and not aborted.
                        if (event.getRepeatCount() == 0) {
                            if (keycode == KeyEvent.KEYCODE_HEADSETHOOK
                                    || keycode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                                // Count quick successive presses: 1 toggles, 2 skips, 3 rewinds
                                if (eventTime - lastClickTime >= 400) {
                                    clickCount = 0;
                                }

                                clickCount++;

                                // Dropping the pending message means only the latest count is
                                // acted on. For example, presses at 0 and 250 ms first post count
                                // 1 for 400 ms, then replace it with count 2 for 650 ms, so one
                                // skip is sent.
                                handler.removeMessages(2);

                                Message msg = handler.obtainMessage(2, clickCount, 0, context);

                                // A third press fires at once and resets the count, so a fourth
                                // quick press starts a new sequence at 1.
                                long delay = clickCount < 3 ? 400 : 0;

                                if (clickCount >= 3) {
                                    clickCount = 0;
                                }

                                lastClickTime = eventTime;

                                if (wakeLock == null) {
                                    Context appContext = context.getApplicationContext();
                                    PowerManager pm = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
                                    wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MusicPlayer headset button");
                                    // Not reference counted, so each acquire renews a single
                                    // 10-second timeout and one release frees it.
                                    wakeLock.setReferenceCounted(false);
                                }

                                wakeLock.acquire(10000);

                                handler.sendMessageDelayed(msg, delay);
                            } else {
                                sendCommand(context, command);
                            }

                            sendBroadcast = true;
                        }
                    }
                }
            }
        }

        // Consuming the key stops later receivers of an ordered broadcast from also acting on it.
        if (sendBroadcast && isOrderedBroadcast()) {
            abortBroadcast();
        }
    }
}
