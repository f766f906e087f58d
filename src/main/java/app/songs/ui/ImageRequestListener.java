/*
 * Glide request listener that puts the result into a given ImageView itself. A failed load shows
 * the default drawable, and a successful load sets the delivered resource as a bitmap.
 */
package app.songs.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.adapter.SongAdsAdapter;

public class ImageRequestListener implements RequestListener {

    public final ImageView imageView;

    /**
     * The adapter argument is accepted but not kept. Only the target view is stored.
     */
    public ImageRequestListener(SongAdsAdapter adapter, ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        imageView.setImageResource(R.drawable.ic_default);
        // Returning true tells Glide the failure is handled, so Glide does not apply its own error
        // handling to the target.
        return true;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The request must deliver a Bitmap; any other resource type fails this cast.
        Bitmap bitmap = (Bitmap) resource;
        imageView.setImageBitmap(bitmap);
        // Returning false lets Glide also update its target as usual after the bitmap is set here.
        return false;
    }
}
