/*
 * Closes the dialog it belongs to by cancelling it and does nothing else, whichever button index
 * is passed.
 */
package app.ui.menu.dialogs;

import android.content.DialogInterface;

import com.gardano.mymusicappseven.menu.SongMenu;

public class SongMenuNoopListener implements DialogInterface.OnClickListener {

    public SongMenuNoopListener(SongMenu songMenu) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
