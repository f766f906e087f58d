/*
 * Opens the artist options menu for the row a holder is bound to. It reads the artist from the
 * adapter's list at the holder's position at tap time, not at a position captured when the row was
 * bound.
 */
package app.songs.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.gardano.mymusicappseven.adapter.LocalArtistAdapter;
import com.gardano.mymusicappseven.menu.ArtistMenu;

public class ArtistMenuClickListener
        implements View.OnClickListener {

    public final LocalArtistAdapter.ViewHolder holder;
    public final LocalArtistAdapter adapter;

    public ArtistMenuClickListener(final LocalArtistAdapter adapter, final LocalArtistAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // -1 is RecyclerView.NO_POSITION: the holder is no longer bound, so the tap is ignored.
        if (holder.getAdapterPosition() == -1) {
            return;
        }
        // adapter.activity must be an AppCompatActivity for the support fragment manager cast;
        // "ArtistMenu" is the fragment tag.
        ArtistMenu.newInstance(adapter.artists.get(holder.getAdapterPosition()).artist).show(((AppCompatActivity) adapter.activity).getSupportFragmentManager(), "ArtistMenu");
    }

}
