/*
 * Dialog button listener that only closes the dialog that was clicked.
 */
package app.model.manager;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
