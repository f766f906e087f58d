/*
 * Plays the media provider's part for tests. install registers it under the "media" authority, and
 * onCreate opens an in-memory SQLite database with a single audio table. Album and artist URIs
 * read grouped subqueries over that table, a trailing numeric path segment narrows any call to
 * that _id, and insert, update and delete always act on the audio table. Tests seed rows with
 * addSong, read them with rows, and use waitFor to let background work finish.
 */
package testutil;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The media store for tests: audio rows in SQLite under the "media" authority, with the albums and
 * artists views grouped from them.
 */
public class FakeMediaStore extends ContentProvider {

    public SQLiteDatabase db;

    public static FakeMediaStore install() {
        return Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    @Override
    public boolean onCreate() {
        // A null name gives an in-memory database, so each installed provider starts empty.
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase d) {
                // Inserted rows count as music unless told otherwise, and the ringtone,
                // notification and alarm flags start at 0.
                d.execSQL("CREATE TABLE audio(_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT, title TEXT,"
                        + " artist TEXT, artist_id INTEGER, album TEXT, album_id INTEGER, _data TEXT, duration INTEGER,"
                        + " date_added INTEGER, date_modified INTEGER, _size INTEGER, mime_type TEXT, is_music INTEGER DEFAULT 1,"
                        + " is_ringtone INTEGER DEFAULT 0, is_notification INTEGER DEFAULT 0, is_alarm INTEGER DEFAULT 0,"
                        + " composer TEXT, year INTEGER, track INTEGER)");
            }

            // The version stays 1, so this never runs.
            @Override
            public void onUpgrade(SQLiteDatabase d, int o, int n) {
            }
        }.getWritableDatabase();
        return true;
    }

    /** Adds a song with a real file of size bytes under dir. */
    public void addSong(File dir, String title, String artist, String album, long dateModified, int size) throws IOException {
        dir.mkdirs();
        // The file is named after the title, so two songs with the same title in one dir share a
        // file.
        File file = new File(dir, title + ".mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        ContentValues v = new ContentValues();
        v.put("_display_name", title + ".mp3");
        v.put("title", title);
        v.put("artist", artist);
        // Ids come from the name's hash as abs(hash % 100000), so from 0 to 99999; rows with the
        // same artist or album get the same id and group together, and different names may
        // collide.
        v.put("artist_id", Math.abs(artist.hashCode() % 100000));
        v.put("album", album);
        v.put("album_id", Math.abs(album.hashCode() % 100000));
        v.put("_data", file.getAbsolutePath());
        // The duration is fixed at 3 minutes, and both dates take dateModified.
        v.put("duration", 180000);
        v.put("date_added", dateModified);
        v.put("date_modified", dateModified);
        v.put("_size", size);
        v.put("mime_type", "audio/mpeg");
        db.insert("audio", null, v);
    }

    /**
     * Picks what a URI reads from by its path. Albums and artists are subqueries grouped over rows
     * whose is_music is not 0, with album_art always NULL; any other path reads audio.
     */
    String source(Uri uri) {
        String path = uri.getPath();
        if (path.contains("/audio/albums")) {
            return "(SELECT album_id AS _id, album, artist, COUNT(*) AS numsongs, MIN(year) AS minyear, MAX(year) AS maxyear,"
                    + " NULL AS album_art, album AS album_key FROM audio WHERE is_music != 0 GROUP BY album_id)";
        }
        if (path.contains("/audio/artists")) {
            return "(SELECT artist_id AS _id, artist, COUNT(*) AS number_of_tracks, COUNT(DISTINCT album_id) AS number_of_albums,"
                    + " artist AS artist_key FROM audio WHERE is_music != 0 GROUP BY artist_id)";
        }
        return "audio";
    }

    /**
     * For ".../audio/media/7" with "is_music = 1" this gives "(is_music = 1) AND _id = 7", and
     * with a null selection just "_id = 7"; a last segment that is not a number leaves the
     * selection as given.
     */
    static String withId(Uri uri, String selection) {
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            String byId = "_id = " + last;
            return selection == null ? byId : "(" + selection + ") AND " + byId;
        }
        return selection;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(source(uri));
        return builder.query(db, projection, withId(uri, selection), args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The URI passed in is ignored; the result is always the external audio content URI with
        // the new row id appended.
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, db.insert("audio", null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("audio", values, withId(uri, selection), args);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("audio", withId(uri, selection), args);
    }

    @Override
    public String getType(Uri uri) {
        return "audio/*";
    }

    /**
     * Reads the audio table directly, ordered by _id, so the last row is the latest insert.
     */
    public Cursor rows(String selection, String... args) {
        return db.query("audio", null, selection, args, null, null, "_id");
    }

    /** Runs the main looper, letting background work finish, until done or 10 s pass. */
    public static void waitFor(BooleanSupplier done) {
        // The deadline is wall-clock time; each pass idles 50 ms of looper time and then sleeps 10
        // ms of real time so other threads can progress.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the caller instead of swallowing it.
                Thread.currentThread().interrupt();
            }
        }
    }
}
