/*
 * Click listener that dismisses the dialog, whichever button was pressed.
 */
package app.dialog;

import android.content.DialogInterface;

public class DismissOnClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
