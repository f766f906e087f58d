/* Stand-in for Google Mobile Ads (not served here): an ad never fills; every load reports a failure. */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The height is always 50 here, while the SDK works it out from the device and
        // orientation.
        return new AdSize(width, 50);
    }
}
