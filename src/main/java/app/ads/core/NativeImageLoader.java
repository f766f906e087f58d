/*
 * Downloads the native ad's image from its imageUrl and decodes it into a Bitmap stored on the ad.
 * It then reports the result through the ad's callback, with onLoaded on success or an ErrorCode
 * for a bad URL or an I/O failure. The callback field is set to null once the run finishes.
 */
package app.ads.core;

import android.graphics.BitmapFactory;

import app.config2.ConfigLogger;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public final class NativeImageLoader implements Runnable {

    public final NativeAd nativeAd;

    @Override
    public final void run() {
        try {
            InputStream inputStream = new URL(nativeAd.imageUrl).openStream();
            nativeAd.image = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            // BitmapFactory.decodeStream returns null when the bytes are not a decodable image;
            // that case, like a missing callback, only logs a warning and reports nothing.
            if (nativeAd.callback == null || nativeAd.image == null) {
                ConfigLogger.warn("NativeData.", "NativeAdImage get Faild(Image is null).");
            } else {
                nativeAd.callback.onLoaded();
            }
        } catch (MalformedURLException e) {
            nativeAd.callback.onError(ErrorCode.RESPONSE);
            ConfigLogger.warn("NativeData.", "NativeAdImage get Faild(URL).");
        } catch (IOException e) {
            nativeAd.callback.onError(ErrorCode.UNKNOWN);
            ConfigLogger.warn("NativeData.", "NativeAdImage get Faild(IO).");
        }


        nativeAd.callback = null;
    }

    public NativeImageLoader(NativeAd ad) {
        super();
        nativeAd = ad;
    }
}
