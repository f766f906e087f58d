/*
 * Handles the confirm button of the new-playlist dialog: it reads the typed name, rejects an empty
 * one, checks it against the user's existing playlists and, if the name is unused, opens the song
 * picker for the new playlist through MainActivity.
 */
package app.ui.local.callbacks;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.activity.MainActivity;
import com.gardano.mymusicappseven.fragment.ChooseSongToPlaylistFragment;
import com.gardano.mymusicappseven.fragment.local.LocalPlaylistFragment;

import java.util.List;

import app.model.Playlist;
import app.model.manager.PlaylistManager;

public class NewPlaylistClickListener implements View.OnClickListener {

    public final EditText nameInput;

    public final LocalPlaylistFragment fragment;

    public final Dialog dialog;

    public NewPlaylistClickListener(LocalPlaylistFragment localPlaylistFragment, EditText newPlaylistName, Dialog dialog) {
        fragment = localPlaylistFragment;
        nameInput = newPlaylistName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String name = nameInput.getText().toString();
        // Only the empty string is caught, so a name made of spaces passes; the dialog stays open
        // here so the user can retry.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(fragment.context, fragment.getResources().getString(R.string.please_insert_a_name_text), Toast.LENGTH_SHORT).show();
        } else {
            // With any other host activity nothing is shown, but the dialog below is still
            // dismissed.
            if (fragment.getActivity() instanceof MainActivity) {
                List<Playlist> playlists = PlaylistManager.getInstance().getUserPlaylists();
                boolean existItem = false;
                for (int i = 0; i < playlists.size(); i++) {
                    // The match is exact and case-sensitive, so 'Rock' and 'rock' count as
                    // different names.
                    if (playlists.get(i).name.equals(name)) {
                        existItem = true;
                    }
                }
                if (!existItem) {
                    ((MainActivity) fragment.getActivity()).showFragment(ChooseSongToPlaylistFragment.newInstance(name, true), "ChooseSongToPlaylistFragment");
                } else {
                    Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.two_playlist_cant_have_same_name), Toast.LENGTH_SHORT).show();
                }
            }
            // Reached for every non-empty name, so a duplicate closes the dialog after its toast.
            dialog.dismiss();
        }
    }
}
