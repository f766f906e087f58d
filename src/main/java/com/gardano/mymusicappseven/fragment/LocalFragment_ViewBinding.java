/*
 * Assigns the tab layout, view pager and back image of an inflated layout to a LocalFragment's
 * fields, and sets them back to null in unbind.
 */
package com.gardano.mymusicappseven.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardano.mymusicappseven.R;
import com.tompee.funtablayout.FunTabLayout;

public class LocalFragment_ViewBinding implements Unbinder {
    private LocalFragment target;

    /**
     * Each lookup throws if its id is missing or the view has the wrong type.
     */
    public LocalFragment_ViewBinding(LocalFragment localFragment, View view) {
        this.target = localFragment;
        localFragment.tabLayout = Utils.findRequiredViewAsType(view, R.id.tabLayout, "field 'tabLayout'", FunTabLayout.class);
        localFragment.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        localFragment.imgBack = Utils.findRequiredViewAsType(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        LocalFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.imgBack = null;
    }
}
