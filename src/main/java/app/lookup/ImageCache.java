/*
 * Keeps the application context, not the caller's, so a long-lived cache never holds an activity.
 * preload skips null or empty addresses and otherwise starts a Glide preload.
 */
package app.lookup;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

/**
 * Warms Glide's cache with the result images, so the rows show them without waiting.
 */
public class ImageCache {
    public final Context context;

    public ImageCache(Context context) {
        this.context = context.getApplicationContext();
    }

    public void preload(String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).preload();
        }
    }
}
