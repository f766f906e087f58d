/* Stand-in for Google's native ad templates (source-only, not served): holds the style values only. */
package com.google.android.ads.nativetemplates;

import android.graphics.drawable.ColorDrawable;

public class NativeTemplateStyle {
    public static class Builder {
        /**
         * Drops the color; the real builder stores it.
         */
        public Builder withMainBackgroundColor(ColorDrawable color) { return this; }

        public Builder withPrimaryTextTypefaceColor(int color) { return this; }

        public Builder withSecondaryTextTypefaceColor(int color) { return this; }

        public NativeTemplateStyle build() { return new NativeTemplateStyle(); }
    }
}
