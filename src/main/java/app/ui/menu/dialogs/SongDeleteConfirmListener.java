/*
 * Removes the menu's song from its playlist when the delete dialog is confirmed, persists the
 * change, updates the list row and posts an event.
 */
package app.ui.menu.dialogs;

import org.greenrobot.eventbus.EventBus;

import android.content.DialogInterface;

import com.gardano.mymusicappseven.menu.SongMenu;

import app.model.Position;
import app.model.manager.PlaylistManager;

public class SongDeleteConfirmListener implements DialogInterface.OnClickListener {

    public final SongMenu menu;

    public SongDeleteConfirmListener(SongMenu songMenu) {
        this.menu = songMenu;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.menu.playlist.getSongs().remove(this.menu.song);
        // The default playlist is stored through the favorites call; any other playlist is saved
        // whole.
        if (this.menu.isDefaultPlaylist) {
            PlaylistManager.getInstance().removeFromFavorites(this.menu.song, this.menu.activity);
        } else {
            PlaylistManager.getInstance().savePlaylist(this.menu.playlist, this.menu.activity);
        }
        this.menu.queueAdapter.onItemToggled(this.menu.position, true);
        // A plain post reaches only the subscribers registered now, unlike a sticky post.
        EventBus.getDefault().post(new Position(7));
        dialogInterface.cancel();
    }
}
