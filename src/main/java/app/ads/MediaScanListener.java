/*
 * After a media scan of one file completes, looks that file up in the media store, appends each
 * matching row to the play screen's audioList and starts the queue at index 0. If the list is
 * still empty, a bare entry built from the file path is added and played instead. The lookup and
 * the fallback both use the path given to the constructor; the scanner's own path argument only
 * names the fallback entry.
 */
package app.ads;

import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.gardano.mymusicappseven.activity.PlayScreenActivity;
import com.gardano.mymusicappseven.object.AudioEntity;

import app.service.holder.MusicController;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final PlayScreenActivity activity;
    public final String path;

    public MediaScanListener(final PlayScreenActivity activity, final String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Filters on the DATA column equal to the stored path, so only rows whose file path
        // matches exactly are returned.
        Cursor cursor = activity.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Audio.AudioColumns.DISPLAY_NAME,
                        MediaStore.Audio.AudioColumns.DATA,
                        MediaStore.Audio.AudioColumns.SIZE,
                        MediaStore.Audio.AudioColumns.ARTIST,
                        MediaStore.Audio.AudioColumns.DURATION,
                        MediaStore.Audio.AudioColumns.ALBUM,
                        MediaStore.Audio.AudioColumns.ALBUM_ID

                },
                MediaStore.Audio.AudioColumns.DATA + " = ?", new String[]{this.path}, "");

        // Indices follow the projection: 0 name, 1 path, 3 artist, 5 album, 6 album id. Rows are
        // added to whatever audioList already holds. A null cursor adds none.
        while (cursor != null && cursor.moveToNext()) {
            AudioEntity audio = new AudioEntity();
            audio.title = cursor.getString(0);
            audio.path = cursor.getString(1);
            audio.artist = cursor.getString(3);
            cursor.getString(4);
            audio.album = cursor.getString(5);
            audio.albumId = cursor.getString(6);
            activity.audioList.add(audio);
        }
        if (cursor != null) {
            cursor.close();
        }

        // The check covers the whole list, not just the rows added above, so if audioList already
        // held items, the queue starts even when this query found nothing.
        if (activity.audioList.size() > 0) {
            MusicController.playQueue(activity.audioList, 0, true, activity);
        } else {
            // not in the media store: play the file directly, named after the scanned path
            try {
                // setDataSource throws for a file it cannot open; the catch then skips the
                // fallback entirely, so nothing is added or played.
                MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
                metadataRetriever.setDataSource(this.path);
                metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                metadataRetriever.release();
                AudioEntity item = new AudioEntity();
                // Here path is the onScanCompleted parameter, which shadows the field. The title
                // is the text after its last slash: "/music/a.mp3" gives "a.mp3", and with no
                // slash lastIndexOf returns -1, so the whole string is used.
                item.title = path.substring(path.lastIndexOf("/") + 1);
                item.path = this.path;
                activity.audioList.add(item);
                MusicController.playQueue(activity.audioList, 0, true, activity);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }



}
