/*
 * Hosts a pager of local-music pages under a bubble tab bar, building them only if MediaUtils
 * reports storage permission. Without permission the pager and tabs stay empty, but the back
 * button still works. The fragment acts as the tab bar's icon source, and tab titles and icons
 * share one index order.
 */
package com.gardano.mymusicappseven.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardano.mymusicappseven.R;
import com.tompee.funtablayout.BubbleTabAdapter;
import com.tompee.funtablayout.FunTabLayout;

import app.songs.ui.LocalPagerAdapter;
import app.search.BaseFragment;
import app.model.manager.MediaUtils;

/**
 * Shows local music in four tabs: songs, playlists, albums and artists. The view is built once and reused
 * while rootView is set.
 */
public class LocalFragment extends BaseFragment implements BubbleTabAdapter.IconFetcher, View.OnClickListener {

    @BindView(R.id.tabLayout)
    public FunTabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.imgBack)
    public ImageView imgBack;



    /**
     * Index order is 0 songs, 1 playlist, 2 album, 3 artist, which matches TAB_ICONS. Both arrays
     * are read by tab position.
     */
    public String[] tabTitles = new String[4];
    /**
     * Cached view, so the layout and the permission check run only on the first onCreateView of an
     * instance.
     */
    public View rootView;

    public LocalPagerAdapter pagerAdapter;

    public LocalFragment() {

    }
    public static LocalFragment newInstance() {
        Bundle args = new Bundle();
        LocalFragment fragment = new LocalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** One icon per page: songs, playlists, albums, artists. */
    public static final int[] TAB_ICONS = {R.drawable.ic_tab_song, R.drawable.ic_tab_playlist,
            R.drawable.ic_tab_album, R.drawable.ic_tab_artist};

    @Override
    public int getIcon(int position) {
        // The position must be 0 to 3. Any other value throws ArrayIndexOutOfBoundsException.
        return TAB_ICONS[position];
    }

    /** The selected tab is told apart by its indicator background, so its icon stays the same. */
    @Override
    public int getSelectedIcon(int position) {
        return TAB_ICONS[position];
    }

    @Override
    public void onClick(View v) {
        if ( v.getId()==R.id.imgBack){
            getActivity().onBackPressed();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Storage permission is checked only when the view is first built. Permission granted
        // later does not fill the pager for this instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_local, container, false);
            ButterKnife.bind(this,rootView);
            if (MediaUtils.hasStoragePermissions(context)) {
                // The child fragment manager ties the pages' fragments to this fragment rather
                // than to the activity.
                FragmentManager fragmentManager = getChildFragmentManager();
                tabTitles[0] = getString(R.string.all_song);
                tabTitles[1] = getString(R.string.playlist);
                tabTitles[2] = getString(R.string.album);
                tabTitles[3] = getString(R.string.artist);
                pagerAdapter = new LocalPagerAdapter(fragmentManager, tabTitles);
                viewPager.setAdapter(pagerAdapter);
                // The builder takes the values as given; this fragment is the icon fetcher.
                tabLayout.setUpWithAdapter(new BubbleTabAdapter.Builder(getActivity())
                        .setViewPager(viewPager)
                        .setTabPadding(24, 24, 24, 24)
                        .setTabIndicatorColor(getResources().getColor(R.color.white))
                        .setIconDimension(100)
                        .setIconFetcher(this)
                        .setTabTextAppearance(R.style.FunTabLayout_Text)
                        .build());

            }
            // The back listener is set outside the permission check, so it works in both cases.
            imgBack.setOnClickListener(this);
        }
        return rootView;
    }
}
