/*
 * Glide request listener for the artist detail thumbnail: on success the decoded bitmap is put
 * into the thumbnail view, and on failure the bundled record-cover drawable is used.
 */
package app.ui.local.callbacks;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.fragment.local.DetailLocalArtistFragment;

public class ArtistThumbListener implements RequestListener {

    public final DetailLocalArtistFragment artistFragment;

    public ArtistThumbListener(DetailLocalArtistFragment detailLocalArtistFragment) {
        artistFragment = detailLocalArtistFragment;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object o, Target glideTarget, boolean b) {
        artistFragment.imgThumb.setImageResource(R.drawable.freeappmusicrecordcover);
        // True keeps Glide from applying any error placeholder of its own after this fallback is
        // set.
        return true;
    }

    @Override
    public boolean onResourceReady(Object o, Object o2, Target glideTarget, DataSource glideDataSource, boolean b) {
        Bitmap bitmap = (Bitmap) o;
        artistFragment.imgThumb.setImageBitmap(bitmap);
        return false;
    }
}
