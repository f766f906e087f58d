/*
 * Glide request listener that fills the album detail banner: a loaded bitmap is shown at 0.4
 * alpha, while a failed load shows the bundled banner drawable at full alpha, which also undoes
 * the dimming from an earlier success.
 */
package app.ui.local.callbacks;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.fragment.local.DetailLocalAlbumFragment;

public class AlbumBannerListener implements RequestListener {

    public final DetailLocalAlbumFragment albumFragment;

    public AlbumBannerListener(DetailLocalAlbumFragment detailLocalAlbumFragment) {
        albumFragment = detailLocalAlbumFragment;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object o, Target glideTarget, boolean b) {
        albumFragment.imgBanner.setImageResource(R.drawable.freeappmusicbanner);
        albumFragment.imgBanner.setAlpha(1.0f);
        // True tells Glide the failure is handled, so it does not put its own error drawable over
        // this fallback.
        return true;
    }

    @Override
    public boolean onResourceReady(Object o, Object o2, Target glideTarget, DataSource glideDataSource, boolean b) {
        Bitmap bitmap = (Bitmap) o;
        albumFragment.imgBanner.setImageBitmap(bitmap);
        albumFragment.imgBanner.setAlpha(0.4f);
        return false;
    }
}
