/*
 * Deletes a song's file from storage after confirmation and removes every trace of it: favorites,
 * each playlist that lists it, and the helper's record by path. It then asks the media scanner to
 * recheck the path, updates the list row and posts a sticky event. The dialog is cancelled
 * whatever happens.
 */
package app.ui.menu.dialogs;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.gardano.mymusicappseven.menu.SongMenu;

import java.io.File;

import app.model.Playlist;
import app.model.Position;
import app.model.manager.PlaylistManager;

public class SongFileDeleteListener implements DialogInterface.OnClickListener {

    public final SongMenu menu;

    public final Activity activity;

    public SongFileDeleteListener(SongMenu songMenu, Activity act) {
        menu = songMenu;
        activity = act;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            File file = new File(this.menu.song.getPath());
            // The cleanup below runs whether or not the file existed or was deleted.
            if (file.exists()) {
                file.delete();
            }
            PlaylistManager.getInstance().removeFromFavorites(this.menu.song, this.menu.activity);
            for (int index = 0; index < PlaylistManager.getInstance().getPlaylists().size(); index++) {
                // Only playlists that contain the song are changed and saved; contains relies on
                // the song type's equals.
                if (((Playlist) PlaylistManager.getInstance().getPlaylists().get(index)).getSongs().contains(this.menu.song)) {
                    ((Playlist) PlaylistManager.getInstance().getPlaylists().get(index)).getSongs().remove(this.menu.song);
                    PlaylistManager.getInstance().savePlaylist((Playlist) PlaylistManager.getInstance().getPlaylists().get(index), this.menu.activity);
                }
            }
            this.menu.menuHelper.deleteByPath(this.menu.song.getPath());
            // The scan uses menu.activity; the activity field only decides whether the scan runs.
            if (activity != null) {
                SongMenu songMenu = this.menu;
                // Let the media store pick up the removed file
                try {
                    MediaScannerConnection.scanFile(songMenu.activity, new String[]{file.getAbsolutePath()}, null, null);
                    songMenu.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Scan failures are caught on their own, so the row removal and the event still run.
            // The row goes first: the reload that the event starts reorders the list.
            this.menu.queueAdapter.onItemToggled(this.menu.position, false);
            // Sticky, so subscribers that register later still receive it.
            EventBus.getDefault().postSticky(new Position(5));
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialogInterface.cancel();
    }
}
