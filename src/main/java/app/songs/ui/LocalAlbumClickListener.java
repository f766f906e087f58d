/*
 * Opens the album detail screen when a row is tapped, for the album at the position given at
 * construction, passing that album's albumName.
 */
package app.songs.ui;

import android.view.View;

import com.gardano.mymusicappseven.activity.MainActivity;
import com.gardano.mymusicappseven.adapter.LocalAlbumAdapter;
import com.gardano.mymusicappseven.fragment.local.DetailLocalAlbumFragment;

public class LocalAlbumClickListener implements View.OnClickListener {

    public final int position;
    public final LocalAlbumAdapter adapter;

    public LocalAlbumClickListener(final LocalAlbumAdapter adapter, final int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Only MainActivity provides showFragment here, so in any other activity the tap does
        // nothing.
        if (adapter.activity instanceof MainActivity) {
            ((MainActivity) adapter.activity).showFragment(
                    DetailLocalAlbumFragment.newInstance(adapter.albums.get(position).albumName),
                    "DetailLocalAlbumFragment"
            );
        }
    }

}
