/*
 * Back button handler. If the suggestions panel is open, a press only closes it; once it is
 * hidden, the press goes to the activity's back handling.
 */
package app.search;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
   public final SearchFragment fragment;

   public BackClickListener(SearchFragment f) {
      this.fragment = f;
   }

   @Override
   public void onClick(View v) {
      if (this.fragment.suggestionsLayout.getVisibility() == View.VISIBLE) {
         this.fragment.suggestionsLayout.setVisibility(View.GONE);
      } else {
         this.fragment.getActivity().onBackPressed();
      }
   }
}
