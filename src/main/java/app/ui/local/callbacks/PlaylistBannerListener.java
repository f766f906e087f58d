/*
 * Glide request listener for the playlist detail banner: a loaded bitmap is set on the banner view
 * at 0.4 alpha, and a failed load shows the bundled banner drawable at full alpha.
 */
package app.ui.local.callbacks;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.fragment.local.DetailLocalPlaylistFragment;

public class PlaylistBannerListener implements RequestListener {

    public final DetailLocalPlaylistFragment playlistFragment;

    public PlaylistBannerListener(DetailLocalPlaylistFragment detailLocalPlaylistFragment) {
        playlistFragment = detailLocalPlaylistFragment;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object o, Target glideTarget, boolean b) {
        playlistFragment.imgBanner.setImageResource(R.drawable.freeappmusicbanner);
        // Alpha is reset because a previous successful load may have left the view dimmed at 0.4.
        playlistFragment.imgBanner.setAlpha(1.0f);
        // True marks the failure as handled, so Glide skips its own error handling for the target.
        return true;
    }

    @Override
    public boolean onResourceReady(Object o, Object o2, Target glideTarget, DataSource glideDataSource, boolean b) {
        Bitmap bitmap = (Bitmap) o;
        playlistFragment.imgBanner.setImageBitmap(bitmap);
        playlistFragment.imgBanner.setAlpha(0.4f);
        return false;
    }
}
