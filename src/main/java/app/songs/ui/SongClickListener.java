/*
 * Plays a song list from the tapped row. The adapter's whole list becomes the queue, starting at
 * this position, and the play screen opens unless the adapter is in queue mode. The accent colour
 * then moves from the previously playing row to this one.
 */
package app.songs.ui;

import android.content.Intent;
import android.view.View;

import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.activity.PlayScreenActivity;
import com.gardano.mymusicappseven.adapter.LocalSongAdapter;

import app.service.holder.MusicController;

public class SongClickListener
        implements View.OnClickListener {

    public final LocalSongAdapter.ViewHolder holder;
    public final int position;
    public final LocalSongAdapter adapter;

    public SongClickListener(
            final LocalSongAdapter adapter,
            final int position,
            final LocalSongAdapter.ViewHolder holder
    ) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // old_pos is the row of the song that was playing before the tap, or -1 if that song is
        // not in this list.
        int old_pos = -1;
        if (adapter.songs.indexOf(MusicController.getCurrentSong()) != -1) {
            old_pos = adapter.songs.indexOf(MusicController.getCurrentSong());
        }
        MusicController.playQueue(adapter.songs, position, true, adapter.activity);
        if (!adapter.isQueueMode) {
            Intent intent = new Intent(adapter.activity, PlayScreenActivity.class);
            // REORDER_TO_FRONT brings an existing play screen forward instead of starting a second
            // one.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            adapter.activity.startActivity(intent);
        }
        // The tapped row is recoloured directly, while the old row is redrawn through
        // notifyItemChanged.
        holder.txtSingerName.setTextColor(adapter.activity.getResources().getColor(R.color.colorAccent));
        holder.txtSongName.setTextColor(adapter.activity.getResources().getColor(R.color.colorAccent));

        if (old_pos != -1) {
            adapter.notifyItemChanged(old_pos);
        }
    }

}
