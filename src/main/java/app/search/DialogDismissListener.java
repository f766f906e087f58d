/*
 * Click handler that dismisses the given dialog; the sleep-timer fragment passed to the
 * constructor is not stored.
 */
package app.search;

import android.app.Dialog;
import android.view.View;

import com.gardano.mymusicappseven.fragment.SleepTimerFragment;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(SleepTimerFragment fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
