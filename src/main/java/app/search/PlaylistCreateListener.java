/*
 * Handles the create button of a new-playlist dialog. It reads the typed name and rejects an empty
 * name or one already used by a user playlist with a toast. A new name opens the song picker for
 * that name when the context is MainActivity, or creates the playlist directly and refreshes the
 * list when it is PlayScreenActivity.
 */
package app.search;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.activity.MainActivity;
import com.gardano.mymusicappseven.activity.PlayScreenActivity;
import com.gardano.mymusicappseven.fragment.AddToPlayListFragment;
import com.gardano.mymusicappseven.fragment.ChooseSongToPlaylistFragment;

import java.util.List;

import app.model.Playlist;
import app.model.manager.PlaylistManager;

public class PlaylistCreateListener implements View.OnClickListener {
    public final AddToPlayListFragment fragment;
    public final EditText nameInput;
    public final Dialog dialog;

    public PlaylistCreateListener(AddToPlayListFragment fragment, EditText nameInput, Dialog dialog) {
        this.fragment = fragment;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String newName = nameInput.getText().toString();
        // Empty input returns before dismiss, leaving the dialog open for another try.
        if (TextUtils.isEmpty(newName)) {
            Toast.makeText(fragment.context,
                    fragment.getResources().getString(R.string.create_play_list_need_enter_exits),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        boolean exists = false;
        List<Playlist> playlists = PlaylistManager.getInstance().getUserPlaylists();
        // The comparison is exact and case-sensitive, so "Rock" and "rock" count as different
        // names.
        for (int i = 0; i < playlists.size(); i++) {
            if (playlists.get(i).name.equals(newName)) {
                exists = true;
            }
        }
        if (!exists) {
            Context context = fragment.context;
            // Other context types create nothing, but the dialog is still dismissed below.
            if (context instanceof MainActivity) {
                ((MainActivity) context).showFragment(ChooseSongToPlaylistFragment.newInstance(newName, true), "ChooseSongToPlaylistFragment");
            } else if (context instanceof PlayScreenActivity) {
                PlaylistManager.getInstance().createPlaylist(newName, null, fragment.context, true);
                AddToPlayListFragment.refreshPlaylists(fragment);
            }
        } else {
            Toast.makeText(fragment.context,
                    fragment.getResources().getString(R.string.create_play_list_exist_name),
                    Toast.LENGTH_SHORT).show();
        }
        // Reached for both a new and a duplicate name, so a duplicate closes the dialog after its
        // toast.
        dialog.dismiss();
    }
}
