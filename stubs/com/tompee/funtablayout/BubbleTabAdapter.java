/*
 * Stand-in for com.tompee.funtablayout.BubbleTabAdapter (not served here): one tab per ViewPager page,
 * titled with the page title; tapping a tab shows its page, and the selected page's tab is marked.
 */
package com.tompee.funtablayout;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public class BubbleTabAdapter extends BaseAdapter<BubbleTabAdapter.ViewHolder> {

    public interface IconFetcher {
        int getIcon(int position);

        int getSelectedIcon(int position);
    }

    private final Builder builder;
    private int selected;

    private BubbleTabAdapter(Builder builder) {
        this.builder = builder;
        selected = builder.viewPager.getCurrentItem();
        builder.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(builder.context);
        view.setPadding(builder.paddingStart, builder.paddingTop, builder.paddingEnd, builder.paddingBottom);
        if (builder.textAppearance != 0) {
            TextViewCompat.setTextAppearance(view, builder.textAppearance);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(builder.viewPager.getAdapter().getPageTitle(position));
        boolean isSelected = position == selected;
        view.setSelected(isSelected);
        view.setBackgroundColor(isSelected ? builder.indicatorColor : Color.TRANSPARENT);
        view.setTextColor(isSelected ? Color.BLACK : Color.WHITE);
        if (builder.iconFetcher != null) {
            int icon = isSelected ? builder.iconFetcher.getSelectedIcon(position) : builder.iconFetcher.getIcon(position);
            view.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
        view.setOnClickListener(v -> builder.viewPager.setCurrentItem(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return builder.viewPager.getAdapter() == null ? 0 : builder.viewPager.getAdapter().getCount();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(TextView view) {
            super(view);
        }
    }

    public static class Builder {
        private final Context context;
        private ViewPager viewPager;
        private int paddingStart, paddingTop, paddingEnd, paddingBottom;
        private int textAppearance;
        private int indicatorColor = Color.WHITE;
        private IconFetcher iconFetcher;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setViewPager(ViewPager viewPager) {
            this.viewPager = viewPager;
            return this;
        }

        public Builder setTabPadding(int start, int top, int end, int bottom) {
            paddingStart = start;
            paddingTop = top;
            paddingEnd = end;
            paddingBottom = bottom;
            return this;
        }

        public Builder setTabTextAppearance(int textAppearance) {
            this.textAppearance = textAppearance;
            return this;
        }

        public Builder setTabIndicatorColor(int color) {
            indicatorColor = color;
            return this;
        }

        public Builder setIconFetcher(IconFetcher iconFetcher) {
            this.iconFetcher = iconFetcher;
            return this;
        }

        public Builder setIconDimension(int dimension) {
            return this;
        }

        public BubbleTabAdapter build() {
            if (viewPager == null) {
                throw new IllegalArgumentException("ViewPager cannot be null");
            }
            return new BubbleTabAdapter(this);
        }
    }
}
