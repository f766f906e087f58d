/*
 * Supplies four search result pages for one folder and query. Each page is a KeywordSearchFragment
 * created with a type number from 1 to 4 and wired to the same SearchHost. Pages are created on
 * first request and cached in fields, so a position keeps its fragment and listener. Titles come
 * from the array given to the constructor.
 */
package app.songs.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentStatePagerAdapter;

import app.contract.SearchHost;
import app.search.KeywordSearchFragment;

public class PlayPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Positions 0 to 3 map to these fields in the order songs, playlists, artists, albums, with
     * type numbers 1 to 4.
     */
    public KeywordSearchFragment songsFragment = null;
    public KeywordSearchFragment playlistFragment = null;
    public KeywordSearchFragment artistFragment = null;
    public KeywordSearchFragment albumFragment = null;
    public String[] titles;
    /**
     * callback, folder and query are read only when a page is first created, so changing them
     * later does not affect pages already cached.
     */
    public SearchHost callback;
    public String folder;
    public String query;


    public PlayPagerAdapter(
            final FragmentManager fm,
            final String[] titles,
            final String folder,
            final String query,
            final SearchHost callback
    ) {
        super(fm);
        this.titles = titles;
        this.folder = folder;
        this.query = query;
        this.callback = callback;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                if (songsFragment == null) {
                    songsFragment = KeywordSearchFragment.newInstance(folder, query, 1);
                    // The listener is set right after creation, before the fragment is handed to
                    // the pager.
                    songsFragment.listener = callback;
                }

                return songsFragment;

            case 1:
                if (playlistFragment == null) {
                    playlistFragment = KeywordSearchFragment.newInstance(folder, query, 2);
                    playlistFragment.listener = callback;

                }
                return playlistFragment;


            case 2:
                if (artistFragment == null) {
                    artistFragment = KeywordSearchFragment.newInstance(folder, query, 3);
                    artistFragment.listener = callback;
                }
                return artistFragment;

            case 3:
                if (albumFragment == null) {
                    albumFragment = KeywordSearchFragment.newInstance(folder, query, 4);
                    albumFragment.listener = callback;
                }
                return albumFragment;


            default:
                return null;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return titles[position];
    }


    @Override
    public int getCount() {
        // This fixed count matches the four cases in getItem; titles needs at least four entries.
        return 4;
    }


}
