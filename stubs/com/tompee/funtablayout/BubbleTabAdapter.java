/*
 * Stand-in for com.tompee.funtablayout.BubbleTabAdapter (not served here): one tab per ViewPager page,
 * titled with the page title; tapping a tab shows its page, and the selected page's tab is marked.
 * The tabs share the strip's width; each shows its icon above its title, the icon at most the icon
 * dimension and the padding at most as given, both shrunk so that icon and title fit the tab.
 */
package com.tompee.funtablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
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
    private RecyclerView strip;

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
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        strip = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(builder.context);
        view.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        if (builder.textAppearance != 0) {
            TextViewCompat.setTextAppearance(view, builder.textAppearance);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        CharSequence title = builder.viewPager.getAdapter().getPageTitle(position);
        view.setText(title);
        boolean isSelected = position == selected;
        view.setSelected(isSelected);
        view.setBackgroundColor(isSelected ? builder.indicatorColor : Color.TRANSPARENT);
        // Sized from the strip; FunTabLayout binds the tabs again when its size changes.
        int width = strip.getWidth() / Math.max(1, getItemCount());
        int height = strip.getHeight();
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = height;
        int iconSize = 0;
        if (builder.iconFetcher != null) {
            int icon = isSelected ? builder.iconFetcher.getSelectedIcon(position) : builder.iconFetcher.getIcon(position);
            iconSize = Math.max(0, Math.min(builder.iconDimension, height - 2 * view.getLineHeight()));
            Drawable drawable = builder.context.getResources().getDrawable(icon);
            drawable.setBounds(0, 0, iconSize, iconSize);
            view.setCompoundDrawables(null, drawable, null, null);
        }
        int freeX = Math.max(0, width - (int) view.getPaint().measureText(title.toString())) / 2;
        int freeY = Math.max(0, height - iconSize - view.getLineHeight()) / 2;
        view.setPadding(Math.min(builder.paddingStart, freeX), Math.min(builder.paddingTop, freeY),
                Math.min(builder.paddingEnd, freeX), Math.min(builder.paddingBottom, freeY));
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
        private int iconDimension;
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
            iconDimension = dimension;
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
