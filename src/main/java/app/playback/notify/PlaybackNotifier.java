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

import i.j.a.f_2;
import i.j.a.i_2;

import m.e.a.g_2;
import m.e.a.l.u.r_2;
import m.e.a.p.d;
import m.e.a.p.i.h_2;

/**
 * Builds the playback notification in two stages. This method captures the song state, and the
 * album art load on the service handler posts the notification only once the load succeeds or
 * fails.
 */
public class PlaybackNotifier extends BaseNotification {
    /**
     * Holds a snapshot taken when buildNotification ran, so a track change during the art load
     * does not alter what this task posts.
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
            // The album id is appended as one path segment. A null id becomes the segment "null".
            Uri albumCoverUri = Uri.withAppendedPath(Uri.parse("content://media/external/audio/albumart"), String.valueOf(this.entity.albumId));
            g_2 glideBuilder = m.e.a.b.e(notifier.service)
                    .i();
            glideBuilder.w(albumCoverUri);
            ArtCallback callback = new ArtCallback(this);
            glideBuilder.G = null;
            glideBuilder.r(callback);
            // The target also acts as the listener of the load
            d target = new d(Integer.MIN_VALUE, Integer.MIN_VALUE);
            glideBuilder.u(target, target, glideBuilder, m.e.a.r.e_2.b);
        }

        private class ArtCallback implements m.e.a.p.e_2 {
            private final AlbumArtTask task;

            public ArtCallback(AlbumArtTask task) {
                this.task = task;
            }

            /**
             * Both load callbacks pass black. The color is applied only at or below Oreo and only
             * while "colored_notification" is on, which it is by default.
             */
            public void postNotification(Bitmap bitmap, int color) {
                if (bitmap == null) {
                    // A failed load passes null, so the large icon falls back to the bundled
                    // default artwork instead of being left empty.
                    bitmap = BitmapFactory.decodeResource(task.notifier.service.getResources(), com.gardano.mymusicappseven.R.drawable.material_design_default);
                }

                // These are added below as previous, play/pause, next. The compact view refers to
                // them by index, so changing the add order changes which buttons it shows.
                f_2 mAction = new f_2(
                        this.task.iconRes, this.task.notifier.service.getString(com.gardano.mymusicappseven.R.string.action_play), actionIntent(task.notifier, "com.msappops.phonographapp.togglepause")),
                        mpreAction = new f_2(com.gardano.mymusicappseven.R.drawable.ic_playbar_prev, task.notifier.service.getString(com.gardano.mymusicappseven.R.string.action_prev),
                        actionIntent(task.notifier, "com.msappops.phonographapp.rewind")),
                        mNextAction = new f_2(com.gardano.mymusicappseven.R.drawable.ic_playbar_next, task.notifier.service.getString(com.gardano.mymusicappseven.R.string.action_next),
                        actionIntent(task.notifier, "com.msappops.phonographapp.skip"));

                i_2 notification = new i_2(task.notifier.service, "playing_notification");
                notification.C.icon = com.mopub.mobileads.R.drawable.media_session_service_notification_ic_music_note;
                notification.h(bitmap);
                notification.g = this.task.contentIntent;
                notification.C.deleteIntent = this.task.deleteIntent;
                notification.e(this.task.entity.getTitle());
                notification.d(this.task.text);
                notification.g(2, this.task.playing);
                notification.k = false;
                notification.a(mpreAction);
                notification.a(mAction);
                notification.a(mNextAction);
                i.t.r.a_2 style = new i.t.r.a_2();
                // Indexes 0, 1 and 2 name the three actions added above. Any new compact index
                // must stay below the number of actions added.
                style.e = new int[]{0, 1, 2};
                notification.l(style);
                notification.v = 1;

                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                    if (SettingsStore.getInstance(task.notifier.service)
                            .preferences.getBoolean("colored_notification", true)) {
                        notification.u = color;
                    }
                }

                // The art load can finish after playback was stopped. Returning here keeps that
                // late callback from bringing the notification back.
                if (task.notifier.stopped) {
                    return;
                }

                task.notifier.updateNotification(notification.b());
            }

            @Override
            public boolean onLoadFailed(r_2 e, Object model, h_2 target, boolean isFirstResource) {
                // A failed load still posts the notification, just with the default artwork.
                postNotification(null, Color.parseColor("#000000"));
                return true;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, h_2 target, m.e.a.l.a_2 dataSource, boolean isFirstResource) {
                postNotification((Bitmap) resource, Color.parseColor("#000000"));
                return true;
            }
        }
    }

    /**
     * Every call uses request code 0 and no flags. The notification's service intents stay
     * separate only because their actions differ, since the action takes part in intent matching.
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
        stopped = false;

        final AudioEntity entity = service.getCurrentSong();
        final String albumName = entity.album;
        final String artistName = entity.artist;
        final boolean playing = service.isPlaying();

        // Example: artist "A" with album "B" gives "A - B". A null or empty album gives just "A".
        String text = TextUtils.isEmpty(albumName)
                ? artistName
                : artistName + " - " + albumName;

        final int iconRes = playing ? com.gardano.mymusicappseven.R.drawable.ic_playbar_pause : com.gardano.mymusicappseven.R.drawable.ic_playbar_play;
        final ComponentName serviceName = new ComponentName(service, MusicService.class);
        Intent intent = new Intent("com.msappops.phonographapp.quitservice");
        intent.setComponent(serviceName);
        // Swiping the notification away sends the quit action to the service.
        final PendingIntent deleteIntent = PendingIntent.getService(service, 0, intent, 0);

        final Intent clicknotificationIntent = new Intent("com.msappops.phonographapp.clicknotification");
        clicknotificationIntent.setComponent(serviceName);
        final PendingIntent clicknotificationClick = PendingIntent.getService(service, 0, clicknotificationIntent, 0);

        AlbumArtTask task = new AlbumArtTask(this, entity, iconRes, clicknotificationClick, deleteIntent, text, playing);
        service.handler.post(task);
    }
}
