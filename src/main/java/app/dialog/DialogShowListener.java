/*
 * Show listener that does nothing when the dialog appears.
 */
package app.dialog;

import android.content.DialogInterface;

public class DialogShowListener implements DialogInterface.OnShowListener {

    @Override
    public void onShow(DialogInterface dialog) {
    }
}
