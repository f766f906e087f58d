/*
 * Button listener that cancels the song menu dialog, which runs any cancel listener on it and then
 * dismisses it.
 */
package app.ui.menu.dialogs;

import android.app.Dialog;
import android.view.View;

import com.gardano.mymusicappseven.menu.SongMenu;

public class SongMenuCancelClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public SongMenuCancelClickListener(SongMenu songMenu, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
