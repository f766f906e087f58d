/*
 * Background loader for one keyword-search page. doInBackground fetches items for the host's
 * position off the main thread. onPostExecute appends them to the host's list, hides the spinner,
 * and then either shows the empty-state title or hides it and requests a native ad.
 */
package app.search;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

public class LoadResultsTask extends AsyncTask {
   public final KeywordSearchFragment host;

   public LoadResultsTask(KeywordSearchFragment h) {
      this.host = h;
   }

   @Override
   public Object doInBackground(Object[] params) {
      KeywordSearchFragment h = this.host;
      ArrayList results;

      // Positions 1 to 4 pass their own number to the loader. Any other position yields an empty
      // list, which leads to the empty-state title.
      switch (h.position) {
         case 1:
            results = h.itemLoader.loadItems(1, h.keyword, h.imageLoader, (Activity) h.context);
            break;
         case 2:
            results = h.itemLoader.loadItems(2, h.keyword, h.imageLoader, (Activity) h.context);
            break;
         case 3:
            results = h.itemLoader.loadItems(3, h.keyword, h.imageLoader, (Activity) h.context);
            break;
         case 4:
            results = h.itemLoader.loadItems(4, h.keyword, h.imageLoader, (Activity) h.context);
            break;
         default:
            results = new ArrayList();
      }

      return results;
   }

   @Override
   public void onPostExecute(Object o) {
      ArrayList result = (ArrayList) o;
      super.onPostExecute(result);

      try {
         if (result != null) {
            host.items.addAll(result);
            host.adapter.notifyDataSetChanged();
         }

         host.progressBar.setVisibility(View.GONE);
         if (result.size() == 0) {
            host.titleText.setVisibility(View.VISIBLE);
         } else if (result.size() > 0) {
            host.titleText.setVisibility(View.GONE);
            // The ad is requested only when results exist, so the ad listener has rows to place it
            // among.
            KeywordSearchFragment.loadNativeAd(host);
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }
   }
}
