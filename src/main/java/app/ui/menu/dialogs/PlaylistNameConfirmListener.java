/*
 * Confirms a playlist rename from the menu dialog. It validates the typed name, renames and saves
 * the playlist found under the menu's current name, updates an open detail screen, posts a sticky
 * event for reloads, and then closes both this dialog and the menu dialog.
 */
package app.ui.menu.dialogs;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.fragment.local.DetailLocalPlaylistFragment;
import com.gardano.mymusicappseven.menu.PlaylistMenu;

import org.greenrobot.eventbus.EventBus;

import app.callbacks.PlaylistMenuParent;
import app.model.Playlist;
import app.model.Position;
import app.model.manager.PlaylistManager;

public class PlaylistNameConfirmListener implements View.OnClickListener {

    public final EditText nameInput;

    public final PlaylistMenu menu;
    public final Dialog dialog;

    public PlaylistNameConfirmListener(PlaylistMenu playlistMenu, EditText newName, Dialog dialog) {
        menu = playlistMenu;
        nameInput = newName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // An empty name shows a toast and returns with both dialogs still open.
        if (TextUtils.isEmpty(nameInput.getText().toString())) {
            Toast.makeText(menu.getContext(), menu.getResources().getString(R.string.please_insert_a_name_text), Toast.LENGTH_SHORT).show();
            return;
        }
        // Every playlist is checked, not just the user ones; typing the playlist's current name
        // also matches, so an unchanged name is rejected.
        for (int i = 0; i < PlaylistManager.getInstance().getPlaylists().size(); i++) {
            if (nameInput.getText().toString().equals(((Playlist) PlaylistManager.getInstance().getPlaylists().get(i)).name)) {
                Toast.makeText(menu.activity, menu.getResources().getString(R.string.two_playlist_cant_have_same_name), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The name in menu.playlistName must resolve to a playlist; a null result would make the
        // next assignment throw.
        Playlist playlist = PlaylistManager.getInstance().findPlaylistByName(menu.playlistName);
        playlist.name = nameInput.getText().toString();
        PlaylistManager.getInstance().savePlaylist(playlist, menu.getContext());

        PlaylistMenuParent parent = menu.parentFragment;
        // A non-null parent is cast without a check, so it must be a DetailLocalPlaylistFragment.
        if (parent != null) {
            ((DetailLocalPlaylistFragment) parent).txtToolbarTitle.setText(nameInput.getText().toString());
            // The detail screen reloads its playlist by this name on Position(1).
            ((DetailLocalPlaylistFragment) parent).playlistName = playlist.name;
        }
        // The playlists tab reloads on Position(1).
        EventBus.getDefault().postSticky(new Position(1));
        dialog.getWindow().setSoftInputMode(3);
        dialog.cancel();
        menu.dialog.cancel();
    }
}
