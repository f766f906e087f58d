/*
 * Handles a tap on a search suggestion row. It copies the suggestion into the search box of the
 * SearchFragment held as the adapter's select listener and switches from the suggestion list to
 * the result pager. It then builds a fresh PlayPagerAdapter for that query, records the query in
 * history and hides the keyboard. All work goes through the fragment's public fields, so they must
 * be set up before any tap arrives.
 */
package app.songs.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.ads2.TrackKey;
import app.contract.SuggestionSelectListener;
import app.search.SearchFragment;
import app.util.JsonHelper;

public class ItemClickListener implements View.OnClickListener {
    public final SuggestionAdapter adapter;
    public final SongViewHolder holder;

    public ItemClickListener(SuggestionAdapter adapter, SongViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        SuggestionSelectListener selectListener = adapter.selectListener;
        // With no select listener set, taps do nothing.
        if (selectListener != null) {
            int position = holder.getAdapterPosition();
            // Assumes selectListener is always a SearchFragment; any other SuggestionSelectListener
            // implementation throws ClassCastException here.
            SearchFragment fragment = (SearchFragment) selectListener;
            // RecyclerView reports -1 for a holder that is no longer bound to a position; such
            // taps are ignored.
            if (position != -1) {
                // The item is read from fragment.entries by the adapter position, so entries must
                // match adapter.suggestions index for index.
                TrackKey item = fragment.entries.get(position);
                fragment.searchInput.setText(item.name);
                fragment.viewPager.setVisibility(View.VISIBLE);
                fragment.suggestionsLayout.setVisibility(View.GONE);
                try {
                    // Moves the cursor to the end of the new text; a failure here is only logged
                    // and the search still proceeds.
                    fragment.searchInput.setSelection(fragment.searchInput.getText().length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A new pager adapter is made on every tap, keyed to the current search text, so
                // pages from the previous query are replaced.
                PlayPagerAdapter pagerAdapter = fragment.pagerAdapter = new PlayPagerAdapter(fragment.fragmentManager,
                        fragment.serverNames, fragment.searchInput.getText().toString(), fragment.downloadDir, fragment);
                fragment.viewPager.setAdapter(pagerAdapter);
                // Called after setAdapter so the tabs are built from the new pages.
                fragment.tabLayout.setupWithViewPager(fragment.viewPager);
                // The query is stored twice: in historyDatabase and through JsonHelper's search
                // history.
                fragment.historyDatabase.saveTitle(fragment.searchInput.getText().toString());
                JsonHelper.saveSearchHistory(fragment.context, "1", fragment.searchInput.getText().toString());
                ((InputMethodManager) fragment.context.getSystemService("input_method"))
                        .hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 0);
            }
        }
    }
}
