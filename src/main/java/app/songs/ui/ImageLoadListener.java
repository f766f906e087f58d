/*
 * Glide request listener that puts the loaded bitmap into an image view, or a default drawable
 * when loading fails.
 */
package app.songs.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.adapter.LocalSongAdapter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener {

    public final ImageView imageView;

    public ImageLoadListener(final LocalSongAdapter adapter, final ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        imageView.setImageResource(R.drawable.ic_default);
        // Returning true tells Glide the failure is handled, so it does not apply its own error
        // handling to the target.
        return true;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The resource is cast to Bitmap, so the request must load bitmaps. Returning false lets
        // Glide also deliver the resource to its target.
        imageView.setImageBitmap((Bitmap) resource);
        return false;
    }
}
