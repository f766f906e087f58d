/* Stand-in for com.tompee.funtablayout.FunTabLayout (not served here): a horizontal strip of tabs over a ViewPager. */
package com.tompee.funtablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FunTabLayout extends RecyclerView {

    public FunTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (getAdapter() != null) {
            post(getAdapter()::notifyDataSetChanged);
        }
    }

    public void setUpWithAdapter(BaseAdapter<?> adapter) {
        setAdapter(adapter);
    }
}
