/*
 * Runnable that redraws the keyword results by telling the host's adapter that its data changed.
 */
package app.search;

public class RefreshRunnable implements Runnable {
   public final KeywordSearchFragment host;

   public RefreshRunnable(KeywordSearchFragment h) {
      this.host = h;
   }

   @Override
   public void run() {
      host.adapter.notifyDataSetChanged();
   }
}
