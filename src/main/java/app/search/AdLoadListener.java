/*
 * Ad event callback that logs the error when an ad fails to load; clicks get only the default
 * listener handling.
 */
package app.search;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdLoadListener extends AdListener {
   public AdLoadListener(KeywordSearchFragment h) {
      
   }

   @Override public void onAdClicked() {
      super.onAdClicked();
   }

   @Override public void onAdFailedToLoad(LoadAdError loadAdError) {
      super.onAdFailedToLoad(loadAdError);
      Log.e("onAdFailedToLoad", "onAdFailedToLoad: " + loadAdError);
   }
}
