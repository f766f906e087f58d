/*
 * Opens the song options menu for the song at a fixed position, passing the adapter's delete and
 * queue modes with the song. The adapter serves as both the menu's listener and its queue adapter,
 * and the adapter's playlist is handed over as well. All three are set before show is called.
 */
package app.songs.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.gardano.mymusicappseven.adapter.LocalSongAdapter;
import com.gardano.mymusicappseven.menu.SongMenu;
import com.gardano.mymusicappseven.object.AudioEntity;

public class SongMenuClickListener
        implements View.OnClickListener {

    public final LocalSongAdapter adapter;
    public final int position;

    public SongMenuClickListener(final LocalSongAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AudioEntity entity = adapter.songs.get(position);
        SongMenu menu = SongMenu.newInstance(
                entity,
                position,
                adapter.isDeleteMode,
                adapter.isQueueMode
        );
        menu.listener = adapter;
        menu.queueAdapter = adapter;
        menu.playlist = adapter.playlist;
        // adapter.activity must be an AppCompatActivity for this cast; "SongMenu" is the fragment
        // tag.
        menu.show(((AppCompatActivity) adapter.activity).getSupportFragmentManager(), "SongMenu");
    }
}
