/*
 * Click handler that cancels the given dialog, which also fires any cancel listener set on it; the
 * playlist fragment argument is not stored.
 */
package app.search;

import android.app.Dialog;
import android.view.View;

import com.gardano.mymusicappseven.fragment.AddToPlayListFragment;

public class PlaylistCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public PlaylistCancelListener(AddToPlayListFragment fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
