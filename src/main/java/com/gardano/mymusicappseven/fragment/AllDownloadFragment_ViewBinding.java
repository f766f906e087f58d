/*
 * Wires an already inflated download-list layout into an AllDownloadFragment and tears the wiring
 * down again. The constructor looks up three views by id and stores them in the fragment's fields.
 * It also sends clicks on three more views to the fragment's single onClick, which has to tell
 * them apart by view id. unbind reverses all of this and may run only once per binding.
 */
package com.gardano.mymusicappseven.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardano.mymusicappseven.R;

public class AllDownloadFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind. A null value marks the bindings as already cleared,
     * which is how a second unbind is detected.
     */
    private AllDownloadFragment target;

    /**
     * The click views are kept here so that unbind can detach their listeners later. The fragment
     * itself has no field for them.
     */
    public View viewImgBack;
    public View viewBtnSecond;
    public View viewBtnThird;

    public AllDownloadFragment_ViewBinding(AllDownloadFragment allDownloadFragment, View view) {
        this.target = allDownloadFragment;
        allDownloadFragment.txtToolbarTitle = Utils.findRequiredViewAsType(view, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", TextView.class);
        allDownloadFragment.recyclerAllDownloadSongs = Utils.findRequiredViewAsType(view, R.id.recyclerview_all_songs, "field 'recyclerAllDownloadSongs'", RecyclerView.class);
        allDownloadFragment.llBannerAds = Utils.findRequiredViewAsType(view, R.id.ll_banner_ads, "field 'llBannerAds'", LinearLayout.class);
        // findRequiredView throws if the id is absent from the layout, so the layout must contain
        // the back image as well as the sort and search views.
        viewImgBack = Utils.findRequiredView(view, R.id.img_single_page_back, "method 'onClick'");
        // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap reaches
        // onClick once.
        viewImgBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                allDownloadFragment.onClick(view);
            }
        });
        viewBtnSecond = Utils.findRequiredView(view, R.id.actionbar_sort, "method 'onClick'");
        viewBtnSecond.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                allDownloadFragment.onClick(view);
            }
        });
        viewBtnThird = Utils.findRequiredView(view, R.id.img_downloaded_song_fragment_search, "method 'onClick'");
        viewBtnThird.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                allDownloadFragment.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        AllDownloadFragment target = this.target;
        // Calling unbind a second time fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtToolbarTitle = null;
        target.recyclerAllDownloadSongs = null;
        target.llBannerAds = null;

        // Each listener is removed before its reference is dropped, so a view that outlives the
        // binding can no longer call into the fragment.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewBtnSecond.setOnClickListener(null);
        viewBtnSecond = null;
        viewBtnThird.setOnClickListener(null);
        viewBtnThird = null;
    }
}
