/*
 * Common base for the playback notification. It creates the low-importance channel, and on each
 * update it decides whether the service stays in the foreground. Subclasses build a notification
 * and pass it to updateNotification. cancelNotification sets stopped, so a subclass can skip a
 * late update, then removes the notification. Every call in this class uses notification id 1.
 */
package app.playback.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.service.MusicService;

public abstract class BaseNotification {

    public MusicService service;
    public NotificationManager notificationManager;
    // 1 while playing, 0 otherwise
    public int lastPlayingState = 0;

    public boolean stopped;

    /**
     * Creates the channel only when it is missing, so repeated calls add nothing; it has to exist
     * before anything is posted to this channel id.
     */
    public final void createChannel() {

        if (notificationManager.getNotificationChannel("playing_notification") == null) {
            NotificationChannel notificationChannel =
                    new NotificationChannel("playing_notification", service.getString(R.string.playing_notification_name), NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription(service.getString(R.string.playing_notification_description));
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(notificationChannel);

        }
    }

    public abstract void buildNotification();

    public synchronized void cancelNotification() {
        stopped = true;
        service.stopForeground(true);
        notificationManager.cancel(1);
    }

    public void updateNotification(Notification notification) {
        boolean isPlaying = service.isPlaying();
        // The service leaves the foreground only on a change from playing to paused, and passing
        // false keeps the notification on screen.
        if (lastPlayingState != (isPlaying ? 1 : 0) && !isPlaying) {
            service.stopForeground(false);
        }
        // While playing, the notification is posted through startForeground; when paused, a plain
        // notify replaces it under the same id.
        if (isPlaying) {
            service.startForeground(1, notification);
        } else if (!isPlaying) {
            notificationManager.notify(1, notification);
        }
        lastPlayingState = isPlaying ? 1 : 0;
    }
}
