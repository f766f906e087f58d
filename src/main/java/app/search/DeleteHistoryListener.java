/*
 * Confirm handler for removing one search-history entry. It deletes the matching row from the
 * History table, then removes the entry from the fragment's list and refreshes the suggestion
 * adapter.
 */
package app.search;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.ads2.TrackKey;

public class DeleteHistoryListener implements DialogInterface.OnClickListener {
   public final TrackKey entry;
   public final SearchFragment fragment;

   public DeleteHistoryListener(SearchFragment f, TrackKey i) {
      this.fragment = f;
      this.entry = i;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      SQLiteOpenHelper helper = fragment.historyDatabase;
      String title = entry.name;
      SQLiteDatabase db = helper.getWritableDatabase();
      try {
         // The title is lowercased, trimmed, and has each single quote doubled to fit inside the
         // quoted SQL literal, so Don't Stop becomes don''t stop.
         db.delete("History", "History_Title='" + title.toLowerCase().trim().replace("'", "''") + "'",
               null);
      } catch (Exception ex) {
         ex.printStackTrace();
      }
      db.close();
      dialog.cancel();
      fragment.entries.remove(entry);
      fragment.listAdapter.notifyDataSetChanged();
   }
}
