/*
 * Shows a native ad inside a RecyclerView row. The constructor looks up the template view in the
 * row layout once. bind gives it a white background with black and light-gray text, then passes in
 * the ad, so a recycled holder can be bound again to a new ad.
 */
package app.ads2;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.gardano.mymusicappseven.R;

public class AdViewHolder extends RecyclerView.ViewHolder {
    public TemplateView templateView;
    public AdViewHolder(View itemView) {
        super(itemView);
        templateView = itemView.findViewById(R.id.my_template);
    }

    public void bind(NativeAd nativeAd) {
        // Set the styles for the template
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder()
                .withMainBackgroundColor(new ColorDrawable(Color.WHITE))
                .withPrimaryTextTypefaceColor(Color.BLACK)
                .withSecondaryTextTypefaceColor(Color.LTGRAY).build();

        templateView.setStyles(styles);
        templateView.setNativeAd(nativeAd);
    }
}
