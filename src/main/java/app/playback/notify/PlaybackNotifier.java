/*
 * Builds the media notification for the current song. buildNotification runs under the notifier's
 * lock; it gathers the title text, play state and the tap and dismiss intents, then posts an
 * AlbumArtTask to the service handler. The task asks Glide for the album art without a view. Its
 * ArtCallback builds the notification with previous, play/pause and next actions when the load
 * ends, using default artwork on failure. It hands the result to updateNotification unless the
 * notifier was stopped in the meantime.
 */
package app.playback.notify;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.gardano.mymusicappseven.object.AudioEntity;
import com.gardano.mymusicappseven.service.MusicService;

import app.model.manager.SettingsStore;

import androidx.core.app.NotificationCompat;
import androidx.media.app.NotificationCompat.MediaStyle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gardano.mymusicappseven.R;

public class PlaybackNotifier extends BaseNotification {
    /**
     * Carries the values captured in buildNotification through the handler post and on into the
     * art callback.
     */
    public class AlbumArtTask implements Runnable {
        private final PlaybackNotifier notifier;
        private final boolean playing;
        private final AudioEntity entity;
        private final PendingIntent contentIntent;
        private final PendingIntent deleteIntent;
        private final String text;
        private final int iconRes;

        public AlbumArtTask(PlaybackNotifier notifier, AudioEntity entity, int iconRes,
                            PendingIntent contentIntent, PendingIntent deleteIntent, String text, boolean playing) {
            this.notifier = notifier;
            this.entity = entity;
            this.iconRes = iconRes;
            this.contentIntent = contentIntent;
            this.deleteIntent = deleteIntent;
            this.text = text;
            this.playing = playing;
        }

        @Override
        public void run() {
            // The art URI is the media albumart base with the entity's album id appended.
            Uri albumCoverUri = Uri.withAppendedPath(Uri.parse("content://media/external/audio/albumart"), String.valueOf(this.entity.albumId));
            ArtCallback callback = new ArtCallback(this);
            // submit loads without a view, so the bitmap arrives only through the callback, where
            // the notification is built.
            Glide.with(notifier.service).asBitmap().load(albumCoverUri).listener(callback).submit();
        }

        /**
         * Finishes the build once Glide reports back; success and failure both go through
         * postNotification.
         */
        private class ArtCallback implements RequestListener {
            private final AlbumArtTask task;

            public ArtCallback(AlbumArtTask task) {
                this.task = task;
            }

            public void postNotification(Bitmap bitmap, int color) {
                // A failed load arrives as null and is replaced with the bundled default artwork.
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(task.notifier.service.getResources(), R.drawable.material_design_default);
                }

                // Each action fires a service intent for MusicService. The play action uses
                // iconRes, which shows pause while playing.
                NotificationCompat.Action mAction = new NotificationCompat.Action(
                        this.task.iconRes, this.task.notifier.service.getString(R.string.action_play), actionIntent(task.notifier, "com.msappops.phonographapp.togglepause")),
                        mpreAction = new NotificationCompat.Action(R.drawable.ic_playbar_prev, task.notifier.service.getString(R.string.action_prev),
                        actionIntent(task.notifier, "com.msappops.phonographapp.rewind")),
                        mNextAction = new NotificationCompat.Action(R.drawable.ic_playbar_next, task.notifier.service.getString(R.string.action_next),
                        actionIntent(task.notifier, "com.msappops.phonographapp.skip"));

                NotificationCompat.Builder notification = new NotificationCompat.Builder(task.notifier.service, "playing_notification");
                notification.setSmallIcon(R.drawable.media_session_service_notification_ic_music_note);
                notification.setLargeIcon(bitmap);
                notification.setContentIntent(this.task.contentIntent);
                notification.setDeleteIntent(this.task.deleteIntent);
                notification.setContentTitle(this.task.entity.getTitle());
                notification.setContentText(this.task.text);
                notification.setOngoing(this.task.playing);
                notification.setShowWhen(false);
                notification.addAction(mpreAction);
                notification.addAction(mAction);
                notification.addAction(mNextAction);
                // Actions were added as previous, play/pause, next, so compact indexes 0, 1 and 2
                // show all three.
                MediaStyle style = new MediaStyle().setShowActionsInCompactView(0, 1, 2);
                notification.setStyle(style);
                notification.setVisibility(1);

                // The accent color is set only up to API 26, and only when the
                // colored_notification setting (on by default) is enabled.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                    if (SettingsStore.getInstance(task.notifier.service)
                            .preferences.getBoolean("colored_notification", true)) {
                        notification.setColor(color);
                    }
                }

                // Checked after the build, so a stop that arrives while the art is loading keeps
                // this late result from being posted.
                if (task.notifier.stopped) {
                    return;
                }

                task.notifier.updateNotification(notification.build());
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                // Both callbacks pass black as the accent color and return true.
                postNotification(null, Color.parseColor("#000000"));
                return true;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                postNotification((Bitmap) resource, Color.parseColor("#000000"));
                return true;
            }
        }
    }

    /**
     * Wraps the action in a service PendingIntent for MusicService. Every one uses request code 0,
     * but intents with different actions still map to distinct PendingIntents.
     */
    public static PendingIntent actionIntent(PlaybackNotifier notifier, String action) {
        final ComponentName serviceName = new ComponentName(notifier.service, MusicService.class);
        Intent i = new Intent(action);
        i.setComponent(serviceName);
        return PendingIntent.getService(notifier.service, 0, i, 0);
    }

    @Override
    @SuppressLint("CheckResult")
    public synchronized void buildNotification() {
        // Clears the stopped flag before posting, so the posted task's result is not dropped.
        stopped = false;

        final AudioEntity entity = service.getCurrentSong();
        final String albumName = entity.album;
        final String artistName = entity.artist;
        final boolean playing = service.isPlaying();

        // The artist alone when the album is empty; otherwise artist and album joined with " - ".
        String text = TextUtils.isEmpty(albumName)
                ? artistName
                : artistName + " - " + albumName;

        final int iconRes = playing ? R.drawable.ic_playbar_pause : R.drawable.ic_playbar_play;
        final ComponentName serviceName = new ComponentName(service, MusicService.class);
        Intent intent = new Intent("com.msappops.phonographapp.quitservice");
        intent.setComponent(serviceName);
        final PendingIntent deleteIntent = PendingIntent.getService(service, 0, intent, 0);

        final Intent clicknotificationIntent = new Intent("com.msappops.phonographapp.clicknotification");
        clicknotificationIntent.setComponent(serviceName);
        final PendingIntent clicknotificationClick = PendingIntent.getService(service, 0, clicknotificationIntent, 0);

        AlbumArtTask task = new AlbumArtTask(this, entity, iconRes, clicknotificationClick, deleteIntent, text, playing);
        // The art load and the build are deferred to the service handler, so this returns before
        // the notification is shown.
        service.handler.post(task);
    }
}
