/*
 * Flips the checked flag of the song at a fixed position in the selection adapter and mirrors the
 * new value onto the row's check control.
 */
package app.songs.ui;

import android.view.View;

import com.gardano.mymusicappseven.adapter.SelectSongAdapter;

public class SelectSongClickListener implements View.OnClickListener {

    public final int position;
    public final SelectSongAdapter.ViewHolder holder;
    public final SelectSongAdapter adapter;

    public SelectSongClickListener(
            final SelectSongAdapter adapter,
            final int position,
            final SelectSongAdapter.ViewHolder holder
    ){
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.songs.get(position).checked = !adapter.songs.get(position).checked;
        // The check control is set from the stored flag after it flips, so the two agree after
        // every tap.
        holder.imgCheck.setChecked(adapter.songs.get(position).checked);
    }

}
