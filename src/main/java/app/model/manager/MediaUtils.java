/*
 * Static helpers for the music screens. They check storage permissions and pick the storage
 * directory, look up audio rows in MediaStore by file path, and format durations. They also match
 * audio file suffixes, load album art into views with Glide, and save or load serialized objects
 * in private app files, which PlaylistManager uses for its persistence. The only state is the
 * shared displayMetrics buffer: getDisplayMetrics overwrites it on each call and returns that same
 * object, so every caller holds one instance.
 */
package app.model.manager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.ImageView;

import com.gardano.mymusicappseven.object.AudioEntity;

import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class MediaUtils {

    /**
     * Shared mutable buffer filled by getDisplayMetrics; each call overwrites what earlier callers
     * got back.
     */
    public static DisplayMetrics displayMetrics = new DisplayMetrics();

    public static boolean hasWriteStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Uses the public Downloads folder on API 26 and later and the external storage root on older
     * versions; AppPrefs builds the default download path from this.
     */
    public static File getStorageDirectory() {
        File file;
        if (Build.VERSION.SDK_INT >= 26) {
            file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        } else {
            file = Environment.getExternalStorageDirectory();
        }

        return file;
    }

    /**
     * Deletes the file if present, then notifies observers of the media content URI. A
     * SecurityException from either step is swallowed, so the notification still runs when the
     * delete throws.
     */
    @SuppressLint("StringFormatInvalid")
    public static void deleteFile(Context context, File file) {
        try {
            if (file.exists()) {
                file.delete();
            }
        } catch (SecurityException e) {
        }

        try {
            context.getContentResolver().notifyChange(Uri.parse("content://media"), null);
        } catch (SecurityException e) {
        }
    }

    /**
     * Converts dp to pixels with the context's display density; the cast truncates, so 1 dp at
     * density 1.5 gives 1.5 and returns 1.
     */
    public static int dpToPx(int dp, Context context) {

        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Runs one MediaStore query per path and collects every music row whose stored file path
     * equals it. The result follows pathList order and is empty when pathList is empty or nothing
     * matches.
     */
    public static ArrayList<AudioEntity> queryAudioEntities(ArrayList<String> pathList, Activity context) {
        ArrayList<AudioEntity> songList = new ArrayList<>();

        for (int a = 0; a < pathList.size(); ++a) {
            // The path is spliced into a quoted SQL literal, so each single quote is doubled:
            // it's.mp3 becomes it''s.mp3.
            String path = pathList.get(a).replace("'", "''");
            String selection = "is_music != 0 and _data = '" + path + "'";
            Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Audio.Media.DISPLAY_NAME,
                            MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.SIZE,
                            MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION,
                            MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID,
                            MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATE_MODIFIED},
                    selection,
                    null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Column indexes follow the projection order: 0 name, 1 path, 2 size, 3
                    // artist, 4 duration, 5 album, 6 album id, 7 media id, 8 date modified, which
                    // fills dateAdded.
                    AudioEntity mediaEntity = new AudioEntity();
                    mediaEntity.mediaId = cursor.getString(7);
                    mediaEntity.title = cursor.getString(0);
                    mediaEntity.path = cursor.getString(1);
                    // Rows with no artist get the literal text unknown.
                    if (cursor.getString(3) == null) {
                        mediaEntity.artist = "unknown";
                    } else {
                        mediaEntity.artist = cursor.getString(3);
                    }
                    // Size comes back as text; a null or unparsable value throws here, is logged,
                    // and is stored as 0.
                    try {
                        mediaEntity.size = Long.parseLong(cursor.getString(2));
                    } catch (Exception e) {
                        e.printStackTrace();
                        mediaEntity.size = 0L;
                    }

                    mediaEntity.duration = cursor.getInt(4);
                    mediaEntity.album = cursor.getString(5);
                    mediaEntity.albumId = cursor.getString(6);
                    mediaEntity.dateAdded = cursor.getInt(8);

                    songList.add(mediaEntity);
                }
                // Closed inside the loop so each path's cursor is released before the next query
                // opens.
                cursor.close();
            }

        }

        return songList;
    }

    /**
     * Fills the shared displayMetrics from the default display and returns that same object.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * Splits milliseconds into fields by subtracting the whole larger units. Over one hour it
     * gives HH:MM:SS, so 3725000 becomes 01:02:05; otherwise it gives MM:SS, so 125000 becomes
     * 02:05. Locale.US keeps the digits ASCII.
     */
    public static String formatDuration(long duration) {

        if(duration > 3600000){
            return String.format(Locale.US, "%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(duration),
                    TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(duration)),
                    TimeUnit.MILLISECONDS.toSeconds(duration) -
                            TimeUnit.MINUTES.toSeconds(
                                    TimeUnit.MILLISECONDS.toMinutes(duration))
            );
        }else{
            return String.format(Locale.US, "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(duration)),
                    TimeUnit.MILLISECONDS.toSeconds(duration) -
                            TimeUnit.MINUTES.toSeconds(
                                    TimeUnit.MILLISECONDS.toMinutes(duration))
            );
        }
    }

    /**
     * Returns the known suffix the name ends with, matched case-sensitively. Any other name yields
     * .mp3, so both track.flac and song.MP3 give .mp3.
     */
    public static String getAudioExtension(String file) {
        String extension;
        if (file.endsWith(".mp3")) {
            extension = ".mp3";
        } else if (file.endsWith(".ogg")) {
            extension = ".ogg";
        } else if (file.endsWith(".opus")) {
            extension = ".opus";
        } else if (file.endsWith(".oga")) {
            extension = ".oga";
        } else if (file.endsWith(".m3u")) {
            extension = ".m3u";
        } else if (file.endsWith(".wav")) {
            extension = ".wav";
        } else if (file.endsWith(".m4a")) {
            extension = ".m4a";
        }
        else {
            extension = ".mp3";
        }

        return extension;
    }


    /**
     * Leaves the leading field unpadded: 125000 gives 125 s, then 2 min and 5 s, so 2:05. 3725000
     * gives 62 min, which splits into 1 h and 2 min, so 1:02:05.
     */
    public static String formatTime(long millis) {
        String output = "00:00:00";
        long seconds = millis / 1000;
        long minutes = seconds / 60;

        seconds = seconds % 60;

        if (minutes < 60) {
            output = String.format("%01d:%02d", minutes, seconds);
        } else {
            long hours = minutes / 60;
            minutes = minutes % 60;
            output = String.format("%d:%02d:%02d", hours, minutes, seconds);
        }

        return output;
    }

    /**
     * Loads the drawable with the context's theme and passes it to tint.
     */
    public static Drawable getTintedDrawable(Context context, int id, int color) {
        return tint(context.getResources().getDrawable(id, context.getTheme()), color);
    }

    /**
     * Case-sensitive suffix test for .mp3, .ogg, .m3u, .wav and .m4a only; a name ending in .opus
     * or .oga returns false.
     */
    public static boolean isPlayableAudio(String audioSource) {
        return audioSource.endsWith(".mp3") ||
                audioSource.endsWith(".ogg") ||
                audioSource.endsWith(".m3u") ||
                audioSource.endsWith(".wav") ||
                audioSource.endsWith(".m4a");
    }

    /**
     * Returns true at the first network the ConnectivityManager reports as CONNECTED. It returns
     * false when the service or its list is null, or when no network is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connMgr != null) {
            NetworkInfo[] info = connMgr.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Needs both the read and the write external storage grants, unlike hasWriteStoragePermission,
     * which checks write only.
     */
    public static boolean hasStoragePermissions(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Broadcasts a media scanner request for the file at path so it can be indexed into
     * MediaStore.
     */
    public static void scanMediaFile(Context context, String path) {
        Intent mediaScan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScan.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(mediaScan);
    }

    /**
     * Loads the album art for albumId as a bitmap into imageView. On failure the listener sets the
     * fallback icon and returns true, which tells Glide the failure is handled. On success it sets
     * the bitmap itself and returns false, which lets Glide apply the bitmap to the view as well.
     */
    public static void loadAlbumArt(Context context, String albumId, ImageView imageView) {
        String albumArtUri = "content://media/external/audio/albumart";
        Uri albumCoverUri = Uri.withAppendedPath(Uri.parse(albumArtUri), String.valueOf(albumId));
        RequestListener listener = new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                imageView.setImageResource(com.gardano.mymusicappseven.R.drawable.ic_default);
                return true;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                imageView.setImageBitmap((Bitmap) resource);
                return false;
            }
        };
        Glide.with(context).asBitmap().load(albumCoverUri).listener(listener).into(imageView);
    }

    /**
     * Same loading path as loadAlbumArt; only the fallback drawable shown on failure differs.
     */
    public static void loadAlbumArtDefault(Context context, String albumId, ImageView imageView) {
        String albumArtUri = "content://media/external/audio/albumart";
        Uri albumCoverUri = Uri.withAppendedPath(Uri.parse(albumArtUri), String.valueOf(albumId));
        RequestListener listener = new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                imageView.setImageResource(com.gardano.mymusicappseven.R.drawable.material_design_default);
                return true;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                imageView.setImageBitmap((Bitmap) resource);
                return false;
            }
        };
        Glide.with(context).asBitmap().load(albumCoverUri).listener(listener).into(imageView);
    }

    /**
     * Writes a Serializable (a Playlist, a UUID[] index) to the app's private file name. A failed
     * write is only printed.
     */
    public static void saveObject(String name, Context context, Object object) {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE))) {
            out.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads back what saveObject wrote under name; null when the file is absent or unreadable.
     */
    public static Object loadObject(String name, Context context) {
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(name))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the drawable tinted with color.
     */
    public static Drawable tint(Drawable drawable, int color) {
        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    /**
     * Shuffles queue in place and moves the song that was at position to the front.
     */
    public static void shuffleQueue(List<AudioEntity> queue, int position) {
        // An out-of-range position, such as -1, pins nothing, and the whole queue is shuffled.
        if (position < 0 || position >= queue.size()) {
            Collections.shuffle(queue);
            return;
        }
        // Example: for queue A B C D with position 2, C is removed, A B D are shuffled, and C is
        // reinserted at index 0.
        AudioEntity current = queue.remove(position);
        Collections.shuffle(queue);
        queue.add(0, current);
    }
}
