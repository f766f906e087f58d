/*
 * Dialog button handler that cancels the dialog whose button was pressed.
 */
package app.search;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {
   public CancelDialogListener(SearchFragment f) {
      
   }

   @Override public void onClick(DialogInterface dialog, int id) {
      dialog.cancel();
   }
}
