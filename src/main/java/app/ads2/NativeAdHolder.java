/*
 * Plain wrapper that holds one NativeAd in a public, mutable field.
 */
package app.ads2;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdHolder {
    public NativeAd nativeAd;

    public NativeAdHolder(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
