/*
 * On a long press of a playlist row, opens the playlist options menu for the playlist at the
 * holder's current position. The adapter's long-click listener is cast to LocalPlaylistFragment,
 * and that fragment's playlists list and activity are used, so the listener set on the adapter
 * must be that fragment.
 */
package app.songs.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.PlaylistMenuHost;
import com.gardano.mymusicappseven.adapter.LocalPlaylistAdapter;
import com.gardano.mymusicappseven.fragment.local.LocalPlaylistFragment;
import com.gardano.mymusicappseven.menu.PlaylistMenu;

public class PlaylistLongClickListener
        implements View.OnLongClickListener {

    public final LocalPlaylistAdapter.ViewHolder holder;
    public final LocalPlaylistAdapter adapter;

    public PlaylistLongClickListener(
            final LocalPlaylistAdapter adapter,
            final LocalPlaylistAdapter.ViewHolder holder
    ) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        PlaylistMenuHost listener = adapter.itemLongClickListener;
        if (listener != null) {
            int adapterPosition = holder.getAdapterPosition();
            // the long-click listener is the playlist fragment itself
            LocalPlaylistFragment fragment = (LocalPlaylistFragment) listener;
            PlaylistMenu.newInstance(fragment.playlists.get(adapterPosition).name)
                    .show(((AppCompatActivity) fragment.getActivity()).getSupportFragmentManager(), "PlaylistMenu");
        }
        // Returning true consumes the long press, even when no listener is set, so no click
        // follows it.
        return true;
    }

}
