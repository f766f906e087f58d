package app.songs.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.gardano.mymusicappseven.adapter.LocalSongAdapter;

import m.e.a.l.a_2;
import m.e.a.l.u.r_2;
import m.e.a.p.e_2;
import m.e.a.p.i.h_2;

/**
 * A failed load sets a fixed fallback image. A successful load expects a Bitmap, and the cast
 * throws for any other resource.
 */
public class ImageLoadListener implements e_2 {

    public final ImageView imageView;

    public ImageLoadListener(final LocalSongAdapter adapter, final ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onLoadFailed(r_2 e, Object model, h_2 target, boolean isFirstResource) {
        imageView.setImageResource(2131231022);
        return true;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, h_2 target, a_2 dataSource, boolean isFirstResource) {
        imageView.setImageBitmap((Bitmap) resource);
        return false;
    }
}
