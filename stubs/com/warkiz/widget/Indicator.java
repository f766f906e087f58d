/* Stand-in for com.warkiz.widget.Indicator (not served here): holds the indicator's content view. */
package com.warkiz.widget;

import android.view.View;

public class Indicator {
    private View contentView;

    public void setContentView(View view) {
        // Only stored here; the library shows it above the thumb.
        contentView = view;
    }

    public View getContentView() {
        return contentView;
    }
}
