/*
 * Applies a song rename typed in a dialog: the escaped title goes to the menu's listener for the
 * menu position, the running music service, if there is one, is told that the metadata changed,
 * and the dialog closes.
 */
package app.ui.menu.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.gardano.mymusicappseven.menu.SongMenu;
import com.gardano.mymusicappseven.service.MusicService;

import app.service.holder.MusicController;

public class SongTitleRenameListener implements View.OnClickListener {

    public final SongMenu menu;
    public final EditText input;
    public final Dialog dialog;

    public SongTitleRenameListener(SongMenu songMenu, EditText renameInput, Dialog dialog) {
        menu = songMenu;
        input = renameInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        // Single quotes are doubled before the title is stored
        String songTitle = input.getText().toString().replace("'", "''");
        // Emptiness is tested after escaping, which never shortens text, so only empty input
        // returns, and the dialog then stays open; spaces are not trimmed.
        if (songTitle.isEmpty()) {
            return;
        }
        menu.listener.onKeywordResult(menu.position, songTitle);
        MusicService service = MusicController.service;
        // With no service, only the listener call above takes effect.
        if (service != null) {
            service.handleChangeInternal("com.msappops.phonographapp.metachanged");
            service.sendBroadcast(new Intent("com.msappops.phonographapp.metachanged"));
            service.dispatchChange("com.msappops.phonographapp.metachanged");
        }
        dialog.getWindow().setSoftInputMode(3);
        dialog.cancel();
    }
}
