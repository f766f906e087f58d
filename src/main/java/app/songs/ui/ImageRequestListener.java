package app.songs.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.gardano.mymusicappseven.adapter.SongAdsAdapter;

public class ImageRequestListener implements m.e.a.p.e_2 {

    public final ImageView imageView;

    /**
     * Only the target view is kept; the adapter argument is not stored.
     */
    public ImageRequestListener(SongAdsAdapter adapter, ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onLoadFailed(m.e.a.l.u.r_2 e, Object model, m.e.a.p.i.h_2 target, boolean isFirstResource) {
        imageView.setImageResource(2131231022);
        return true;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, m.e.a.p.i.h_2 target, m.e.a.l.a_2 dataSource, boolean isFirstResource) {
        // The cast assumes the request was made for a Bitmap; any other resource type throws
        // ClassCastException.
        Bitmap bitmap = (Bitmap) resource;
        imageView.setImageBitmap(bitmap);
        return false;
    }
}
