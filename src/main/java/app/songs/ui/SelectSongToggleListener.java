/*
 * Toggles one song in the select-song list. Each tap inverts the checked field of the entry at the
 * position given at construction and updates the row's imgCheck to match.
 */
package app.songs.ui;

import android.view.View;

import com.gardano.mymusicappseven.adapter.SelectSongAdapter;

public class SelectSongToggleListener
        implements View.OnClickListener {

    public final int position;
    public final SelectSongAdapter.ViewHolder holder;
    public final SelectSongAdapter adapter;

    public SelectSongToggleListener(
            final SelectSongAdapter adapter,
            final int position,
            final SelectSongAdapter.ViewHolder holder
    ) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Each access goes through adapter.songs, so the position must still be valid in that
        // list, or get throws IndexOutOfBoundsException.
        adapter.songs.get(position).checked = !adapter.songs.get(position).checked;
        holder.imgCheck.setChecked(adapter.songs.get(position).checked);
    }

}
