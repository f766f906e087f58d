/* Stand-in for Google Mobile Ads (not served here): an ad never fills; every load reports a failure. */
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {
    /** There is no advertising id service here: always throws rather than return a null id. */
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("No advertising id service (stand-in)");
    }

    public static class Info {
        /**
         * Always null, while the SDK's Info gives the device's advertising id;
         * getAdvertisingIdInfo here never returns one.
         */
        public String getId() { return null; }
    }
}
