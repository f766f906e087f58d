/*
 * Supplies the four pages of the local library pager: songs, playlists, albums and artists, in
 * that order. Each page fragment is created on first request and cached in a field, so later
 * getItem calls for the same position return the same instance. Page titles come from the array
 * passed in, indexed by position.
 */
package app.songs.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gardano.mymusicappseven.fragment.local.LocalAlbumFragment;
import com.gardano.mymusicappseven.fragment.local.LocalArtistFragment;
import com.gardano.mymusicappseven.fragment.local.LocalPlaylistFragment;
import com.gardano.mymusicappseven.fragment.local.LocalSongsFragment;

import androidx.fragment.app.FragmentStatePagerAdapter;

public class LocalPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Cached page fragments, each null until its position is first requested.
     */
    public LocalSongsFragment songsFragment;
    public LocalPlaylistFragment playlistFragment;
    public LocalArtistFragment artistFragment;
    public LocalAlbumFragment albumFragment;
    public String[] titles;

    public LocalPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        songsFragment = null;
        playlistFragment = null;
        artistFragment = null;
        albumFragment = null;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 2 gives albums and position 3 gives artists, so the titles array must follow
        // that order. Any position outside 0 to 3 returns null.
        switch (position) {
            case 0:

                if (songsFragment == null) {
                    songsFragment = new LocalSongsFragment();
                }
                return songsFragment;

            case 1:
                if (playlistFragment == null) {
                    playlistFragment = new LocalPlaylistFragment();

                }
                return playlistFragment;

            case 2:
                if (albumFragment == null) {
                    albumFragment = new LocalAlbumFragment();
                }
                return albumFragment;
            case 3:
                if (artistFragment == null) {
                    artistFragment = new LocalArtistFragment();
                }
                return artistFragment;

            default:
                return null;
        }
    }


    @Override
    public CharSequence getPageTitle(int position) {

        // titles needs at least four entries, or a position past its end throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }


    @Override
    public int getCount() {
        // This fixed count matches the four cases in getItem.
        return 4;
    }
}
