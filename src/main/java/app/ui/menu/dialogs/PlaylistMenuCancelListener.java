/*
 * Cancels the dialog passed in when its button is clicked; the playlist menu argument is accepted,
 * but only the dialog is kept.
 */
package app.ui.menu.dialogs;

import android.app.Dialog;
import android.view.View;

import com.gardano.mymusicappseven.menu.PlaylistMenu;

public class PlaylistMenuCancelListener implements View.OnClickListener {

    public final Dialog dialog;

    public PlaylistMenuCancelListener(PlaylistMenu playlistMenu, Dialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
