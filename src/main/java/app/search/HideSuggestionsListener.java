package app.search;

import android.view.View;

/**
 * Tapping the suggestions panel hides it and leaves the search text as it is.
 */
public class HideSuggestionsListener implements View.OnClickListener {
   public final SearchFragment fragment;

   public HideSuggestionsListener(SearchFragment f) {
      this.fragment = f;
   }

   @Override
   public void onClick(View v) {
      this.fragment.suggestionsLayout.setVisibility(View.GONE);
   }
}
