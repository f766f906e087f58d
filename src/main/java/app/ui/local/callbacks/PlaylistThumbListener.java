/*
 * Glide request listener for the playlist detail thumbnail: success puts the decoded bitmap into
 * the thumbnail view, and failure puts the bundled record-cover drawable there.
 */
package app.ui.local.callbacks;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.fragment.local.DetailLocalPlaylistFragment;

public class PlaylistThumbListener implements RequestListener {

    public final DetailLocalPlaylistFragment playlistFragment;

    public PlaylistThumbListener(DetailLocalPlaylistFragment detailLocalPlaylistFragment) {
        playlistFragment = detailLocalPlaylistFragment;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object o, Target glideTarget, boolean b) {
        playlistFragment.imgThumb.setImageResource(R.drawable.freeappmusicrecordcover);
        return true;
    }

    @Override
    public boolean onResourceReady(Object o, Object o2, Target glideTarget, DataSource glideDataSource, boolean b) {
        // Only Bitmap results are valid; the request must be built for bitmaps or this cast fails.
        Bitmap bitmap = (Bitmap) o;
        playlistFragment.imgThumb.setImageBitmap(bitmap);
        // False means Glide goes on to hand the resource to its target too.
        return false;
    }
}
