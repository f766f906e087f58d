/*
 * Inserts a loaded native ad into the keyword results at index 2.
 */
package app.search;

import com.google.android.gms.ads.nativead.NativeAd;

import app.ads2.NativeAdHolder;

public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
   public final KeywordSearchFragment host;

   public NativeAdLoadedListener(KeywordSearchFragment h) {
      this.host = h;
   }

   @Override
   public void onNativeAdLoaded(NativeAd nativeAd) {
      NativeAdHolder adHolder = new NativeAdHolder(nativeAd);
      // With fewer than three rows the ad is dropped, and an ad already at index 2 blocks a second
      // one there.
      if (host.adapter.items.size() >= 3) {
         if (!(host.adapter.items.get(2) instanceof NativeAdHolder)) {
            host.adapter.items.add(2, adHolder);
            host.adapter.notifyDataSetChanged();
         }
      }
   }
}
