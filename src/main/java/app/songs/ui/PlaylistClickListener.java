/*
 * Forwards a tap on a playlist row to the adapter's item click listener with the holder's current
 * position, or does nothing when no listener is set.
 */
package app.songs.ui;

import android.view.View;

import com.gardano.mymusicappseven.adapter.LocalPlaylistAdapter;

public class PlaylistClickListener
        implements View.OnClickListener {

    public final LocalPlaylistAdapter.ViewHolder holder;
    public final LocalPlaylistAdapter adapter;

    public PlaylistClickListener(
            final LocalPlaylistAdapter adapter,
            final LocalPlaylistAdapter.ViewHolder holder
    ) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            // The position is read at tap time and is -1 if the holder is no longer bound.
            adapter.itemClickListener.onPositionChanged(holder.getAdapterPosition());
        }
    }

}
