/*
 * Menu-icon handler for suggestion rows. It copies the entry's name into the SearchFragment's
 * search box and moves the cursor to its end, but unlike a row tap it starts no search.
 */
package app.songs.ui;

import android.view.View;

import app.contract.SuggestionFillListener;
import app.search.SearchFragment;

public class SuggestionClickListener implements View.OnClickListener {
    public final SuggestionAdapter adapter;
    public final SongViewHolder holder;

    public SuggestionClickListener(SuggestionAdapter adapter, SongViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // -1 means the holder is no longer bound, so the click is ignored.
        if (this.holder.getAdapterPosition() != -1) {
            SuggestionFillListener fillListener = this.adapter.fillListener;
            int position = this.holder.getAdapterPosition();
            SearchFragment fragment = (SearchFragment) fillListener;
            // The name comes from fragment.entries by index, so entries must match
            // adapter.suggestions index for index.
            fragment.searchInput.setText(fragment.entries.get(position).name);
            try {
                // A failure to place the cursor is only logged; the text is already set.
                fragment.searchInput.setSelection(fragment.searchInput.getText().length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
