/*
 * Clear button handler: it empties the search field, hides the clear button and the suggestions
 * panel, and shows the soft keyboard again on the field.
 */
package app.search;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ClearClickListener implements View.OnClickListener {
   public final SearchFragment fragment;

   public ClearClickListener(SearchFragment f) {
      this.fragment = f;
   }

   @Override
   public void onClick(View v) {
      // Emptying the text also fires the fragment's text watcher, which then takes its empty-input
      // branch.
      this.fragment.searchInput.setText("");
      this.fragment.clearButton.setVisibility(View.GONE);
      this.fragment.suggestionsLayout.setVisibility(View.GONE);
      ((InputMethodManager) this.fragment.context
            .getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.fragment.searchInput, 0);
   }
}
