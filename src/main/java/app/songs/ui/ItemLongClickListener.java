/*
 * Long-press handler for suggestion rows that offers to delete a history entry. Only rows whose
 * suggestion has rank 1 get a confirmation dialog; SuggestionAdapter shows those rows with the
 * history icon. OK hands the entry to DeleteHistoryListener and Cancel goes to
 * CancelDialogListener, both bound to the SearchFragment held as the adapter's delete listener.
 */
package app.songs.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gardano.mymusicappseven.R;

import app.ads2.TrackKey;
import app.contract.SuggestionDeleteListener;
import app.search.CancelDialogListener;
import app.search.DeleteHistoryListener;
import app.search.SearchFragment;

public class ItemLongClickListener implements View.OnLongClickListener {
    public final SuggestionAdapter adapter;
    public final SongViewHolder holder;

    public ItemLongClickListener(SuggestionAdapter adapter, SongViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        // -1 means the holder is no longer bound to a position, so the press is ignored.
        if (this.holder.getAdapterPosition() != -1) {
            if (this.adapter.suggestions.get(this.holder.getAdapterPosition()).rank == 1) {
                SuggestionDeleteListener deleteListener = this.adapter.deleteListener;
                int position = this.holder.getAdapterPosition();
                // The delete listener must be the SearchFragment; the dialog and both button
                // handlers use its context, resources and entries.
                SearchFragment fragment = (SearchFragment) deleteListener;
                // The rank is checked in adapter.suggestions but the item is read from
                // fragment.entries. Both must hold the same items in the same order, or the
                // dialog names a different entry.
                TrackKey item = fragment.entries.get(position);
                // The title is a hand-built TextView so its padding, size and color can be set,
                // which a plain dialog title does not allow.
                TextView titleView = new TextView(fragment.context);
                titleView.setText(fragment.getResources().getString(R.string.confirm_dele));
                titleView.setPadding(64, 30, 20, 30);
                titleView.setTextSize(20.0F);
                titleView.setTextColor(-16777216);
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
                builder.setCustomTitle(titleView);
                builder.setMessage(fragment.getResources().getString(R.string.str_dele) + " " + item.name + " ?");
                // The dialog cannot be dismissed by back or by tapping outside, so it only closes
                // through one of its two buttons.
                builder.setCancelable(false);
                builder.setPositiveButton(fragment.getResources().getString(R.string.ok), new DeleteHistoryListener(fragment, item));
                builder.setNegativeButton(fragment.getString(R.string.cancel), new CancelDialogListener(fragment));
                builder.create().show();
            }
        }
        // True is returned even when no dialog was shown, so the long press is always consumed and
        // no normal click follows it.
        return true;
    }
}
