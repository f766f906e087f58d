/*
 * Dialog button listener that just cancels the dialog it was clicked in; the song menu argument is
 * not kept.
 */
package app.ui.menu.dialogs;

import android.content.DialogInterface;

import com.gardano.mymusicappseven.menu.SongMenu;

public class SongMenuDismissListener implements DialogInterface.OnClickListener {

    public SongMenuDismissListener(SongMenu songMenu) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
