/*
 * Click listener that cancels the given dialog; cancel, unlike dismiss, also runs any
 * OnCancelListener set on it before closing.
 */
package app.ui.local.callbacks;

import android.app.Dialog;
import android.view.View;

import com.gardano.mymusicappseven.fragment.local.LocalPlaylistFragment;

public class CancelClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public CancelClickListener(LocalPlaylistFragment localPlaylistFragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
