/*
 * Builds the playback notification for the current track from two custom layouts, collapsed and
 * expanded, and posts it through the base class. buildNotification fills in the titles and sends
 * the prev, play/pause, next, tap and dismiss actions to the service. It builds the notification
 * and then posts an ArtworkLoader to the service's main handler. The loader asks Glide for the
 * album art. Its listener fills the artwork, background, text colours and tinted button icons into
 * both views, then calls updateNotification, unless cancelNotification has set stopped in the
 * meantime.
 */
package app.playback.notify;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.gardano.mymusicappseven.R;

import com.gardano.mymusicappseven.object.AudioEntity;
import com.gardano.mymusicappseven.service.MusicService;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.model.manager.MediaUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class PlayingNotification extends BaseNotification {

    @Override
    public synchronized void buildNotification() {
        // Cleared at the start so a rebuild after a cancel is posted again; the artwork listener
        // checks this flag before it posts.
        stopped = false;

        // Song and playing state are read once here; the artwork step later uses these snapshots,
        // not fresh values.
        final AudioEntity song = service.getCurrentSong();
        final boolean isPlaying = service.isPlaying();

        final RemoteViews collapsedView = new RemoteViews(service.getPackageName(), R.layout.notification_playing);
        final RemoteViews bigViewView;
        bigViewView = new RemoteViews(service.getPackageName(), R.layout.notification_playing_big);

        // The collapsed view hides its title block only when both title and album are empty;
        // folder appears only in the expanded view, so the expanded check below also needs folder
        // to be empty.
        if (TextUtils.isEmpty(song.getTitle()) && TextUtils.isEmpty(song.album)) {
            collapsedView.setViewVisibility(R.id.notification_titles, View.INVISIBLE);
        } else {
            collapsedView.setViewVisibility(R.id.notification_titles, View.VISIBLE);
            collapsedView.setTextViewText(R.id.title, song.getTitle());
            collapsedView.setTextViewText(R.id.text, song.album);
        }

        if (TextUtils.isEmpty(song.getTitle()) && TextUtils.isEmpty(song.album) && TextUtils.isEmpty(song.folder)) {
            bigViewView.setViewVisibility(R.id.notification_titles, View.INVISIBLE);
        } else {
            bigViewView.setViewVisibility(R.id.notification_titles, View.VISIBLE);
            bigViewView.setTextViewText(R.id.title, song.getTitle());
            bigViewView.setTextViewText(R.id.text, song.album);
            bigViewView.setTextViewText(R.id.text2, song.folder);
        }

        setButtonIntents(collapsedView, bigViewView);

        ComponentName thisServiceName = new ComponentName(service, MusicService.class);

        // A tap sends the click action to the service, and dismissing sends quit, both to the
        // service by name: a service is not reached by action alone.
        final PendingIntent action = getPendingIntent(service, "com.msappops.phonographapp.clicknotification", thisServiceName);
        final PendingIntent deleteIntent = getPendingIntent(service, "com.msappops.phonographapp.quitservice", thisServiceName);

        Notification notification;
        // Any failure while building ends the whole update: nothing is posted and the artwork step
        // never runs.
        try {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "playing_notification");
            builder.setSmallIcon(R.drawable.media_session_service_notification_ic_music_note);
            builder.setContentIntent(action);
            builder.setDeleteIntent(deleteIntent);
            builder.setCategory(NotificationCompat.CATEGORY_SERVICE);
            builder.setPriority(Notification.PRIORITY_MAX);
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
            builder.setContent(collapsedView);
            builder.setCustomBigContentView(bigViewView);
            // Ongoing only while playing, so a paused notification can be swiped away, which fires
            // the dismiss action.
            builder.setOngoing(isPlaying);
            notification = builder.build();
        } catch (Exception ee) {
            ee.printStackTrace();
            return;
        }

        // Artwork loading and the final post run later on the main thread, outside this
        // synchronized method.
        service.mainHandler.post(new ArtworkLoader(this, song,
                collapsedView, bigViewView, notification, isPlaying));
    }

    /**
     * Snapshot of one build: the views and notification it fills, the song whose album art it
     * fetches, and the playing flag that picks the play or pause icon.
     */
    static class ArtworkLoader implements Runnable {
        private final PlayingNotification owner;
        private final Notification notification;
        private final RemoteViews views;
        private final RemoteViews bigViews;
        private final AudioEntity entity;
        private final boolean playing;

        ArtworkLoader(PlayingNotification owner, AudioEntity song, RemoteViews views, RemoteViews bigViews, Notification notification, boolean isPlaying) {
            this.owner = owner;
            this.entity = song;
            this.views = views;
            this.bigViews = bigViews;
            this.notification = notification;
            this.playing = isPlaying;
        }

        @Override
        @SuppressLint("CheckResult")
        public void run() {
            // Base content URI of the Android media store's album-art table.
            Uri pathUri = Uri
                    .parse("content://media/external/audio/albumart");
            // entity.albumId, as text, is the last path segment of the album-art URI.
            Uri uri = Uri.withAppendedPath(pathUri, String.valueOf(entity.albumId));
            // The result arrives only through this listener; the future returned by submit() is
            // not kept.
            ArtworkListener listener = new ArtworkListener(this);
            // load at the original size
            Glide.with(owner.service).asBitmap().load(uri).listener(listener).submit();
        }

        /**
         * Both callbacks return true, which tells Glide the event is handled so no target is
         * notified; a failed load falls back to the placeholder image.
         */
        static class ArtworkListener implements RequestListener {
            final ArtworkLoader loader;

            ArtworkListener(ArtworkLoader loader) {
                this.loader = loader;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                updateArtwork(null, -1);
                return true;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                // Glide delivers a Bitmap here because the request used asBitmap().
                updateArtwork((Bitmap) resource, -1);
                return true;
            }

            /**
             * Fills both views; a null bitmap selects the placeholder. backgroundColor is the background colour:
             * callers pass -1, which as an ARGB int is 0xFFFFFFFF, opaque white.
             */
            public final void updateArtwork(Bitmap bitmap, int backgroundColor) {
                if (bitmap != null){
                    loader.views.setImageViewBitmap(R.id.image, bitmap);
                    loader.bigViews.setImageViewBitmap(R.id.image, bitmap);
                } else {
                    loader.views.setImageViewResource(R.id.image, R.drawable.material_design_default);
                    loader.bigViews.setImageViewResource(R.id.image, R.drawable.material_design_default);
                }

                // Both roots get the same colour; with the -1 the callers pass, this is the white
                // background that the light-material text colours read next are meant for.
                loader.views.setInt(R.id.notification_root, "setBackgroundColor", backgroundColor);
                loader.bigViews.setInt(R.id.notification_root, "setBackgroundColor", backgroundColor);

                int primaryColor = ContextCompat.getColor(loader.owner.service, R.color.primary_text_default_material_light);
                int secondaryColor = ContextCompat.getColor(loader.owner.service, R.color.secondary_text_default_material_light);

                // Prev, next and play/pause icons are tinted with the primary text colour and
                // scaled by 1.5; for example a 24x24 px drawable becomes a 36x36 bitmap.
                Bitmap iconleft = drawableToBitmap(MediaUtils.getTintedDrawable(loader.owner.service, R.drawable.ic_playbar_prev, primaryColor), 1.5f);
                Bitmap iconright = drawableToBitmap(MediaUtils.getTintedDrawable(loader.owner.service, R.drawable.ic_playbar_next, primaryColor), 1.5f);

                // Icon follows the playing flag captured at build time: pause while playing, play
                // otherwise.
                Bitmap playbutton = drawableToBitmap(MediaUtils.getTintedDrawable(loader.owner.service, loader.playing ?
                        R.drawable.ic_playbar_pause : R.drawable.ic_playbar_play, primaryColor), 1.5f);
                loader.views.setTextColor(R.id.title, primaryColor);
                loader.views.setTextColor(R.id.text, secondaryColor);
                // A null icon, from a failed conversion, leaves whatever the layout already shows
                // in that slot.
                if (iconleft != null) loader.views.setImageViewBitmap(R.id.action_prev, iconleft);
                if (iconright != null) loader.views.setImageViewBitmap(R.id.action_next, iconright);
                if (playbutton != null)
                    loader.views.setImageViewBitmap(R.id.action_play_pause, playbutton);


                loader.bigViews.setTextColor(R.id.title, primaryColor);
                loader.bigViews.setTextColor(R.id.text, secondaryColor);
                loader.bigViews.setTextColor(R.id.text2, secondaryColor);

                if (iconleft != null) loader.bigViews.setImageViewBitmap(R.id.action_prev, iconleft);
                if (iconright != null) loader.bigViews.setImageViewBitmap(R.id.action_next, iconright);
                if (playbutton != null)
                    loader.bigViews.setImageViewBitmap(R.id.action_play_pause, playbutton);

                if (loader.owner.stopped)
                    return; // notification has been stopped before loading was finished
                // Posting goes through the base class, which chooses between startForeground and a
                // plain notify.
                loader.owner.updateNotification(loader.notification);
            }
        }


    }


    /**
     * The same three PendingIntents serve both views, and each names the service explicitly with
     * its own action.
     */
    public final void setButtonIntents(RemoteViews collapsedView, RemoteViews expandedView) {
        ComponentName service = new ComponentName(this.service, MusicService.class);

        final PendingIntent previous = getPendingIntent(this.service, "com.msappops.phonographapp.rewind", service);
        collapsedView.setOnClickPendingIntent(R.id.action_prev, previous);
        expandedView.setOnClickPendingIntent(R.id.action_prev, previous);

        final PendingIntent playPause = getPendingIntent(this.service, "com.msappops.phonographapp.togglepause", service);
        collapsedView.setOnClickPendingIntent(R.id.action_play_pause, playPause);
        expandedView.setOnClickPendingIntent(R.id.action_play_pause, playPause);

        final PendingIntent next = getPendingIntent(this.service, "com.msappops.phonographapp.skip", service);
        collapsedView.setOnClickPendingIntent(R.id.action_next, next);
        expandedView.setOnClickPendingIntent(R.id.action_next, next);
    }

    /**
     * Every action uses request code 0 and flags 0; the actions differ, so the intents do not
     * match one another and each keeps its own PendingIntent.
     */
    public final PendingIntent getPendingIntent(Context context, String action, ComponentName service) {
        Intent intent = new Intent(action);
        intent.setComponent(service);
        return PendingIntent.getService(context, 0, intent, 0);
    }

    /**
     * Draws the drawable onto an ARGB_8888 bitmap scaled by factor, with sizes truncated toward
     * zero. Any exception yields null; for example, an intrinsic width of -1 times 1.5 gives -1,
     * an invalid bitmap size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, float factor) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap((int) (drawable.getIntrinsicWidth() * factor), (int) (drawable.getIntrinsicHeight() * factor), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            // Bounds span the whole canvas, so the drawable is stretched to the scaled size.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }

        return bitmap;
    }
}
