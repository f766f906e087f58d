/*
 * Opens the artist detail screen when a row is tapped, for the artist at the position given at
 * construction, passing that entry's artist value.
 */
package app.songs.ui;

import android.view.View;

import com.gardano.mymusicappseven.activity.MainActivity;
import com.gardano.mymusicappseven.adapter.LocalArtistAdapter;
import com.gardano.mymusicappseven.fragment.local.DetailLocalArtistFragment;

public class LocalArtistClickListener
        implements View.OnClickListener {

    public final int position;
    public final LocalArtistAdapter adapter;

    public LocalArtistClickListener(final LocalArtistAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored unless the adapter's activity is a MainActivity, because showFragment
        // is called on that type.
        if (adapter.activity instanceof MainActivity) {
            ((MainActivity) adapter.activity).showFragment(
                    DetailLocalArtistFragment.newInstance(adapter.artists.get(position).artist),
                    "DetailLocalArtistFragment"
            );
        }
    }

}
