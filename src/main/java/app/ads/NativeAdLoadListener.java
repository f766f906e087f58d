/*
 * When a native ad arrives, styles the template view's text, binds the ad to the template and
 * reveals the card that contains it. The card is made visible only here, so it appears only after
 * an ad has loaded.
 */
package app.ads;

import android.graphics.Color;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.gardano.mymusicappseven.activity.MainActivity;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdLoadListener
        implements NativeAd.OnNativeAdLoadedListener {

    public final TemplateView templateView;
    public final CardView cardView;
    public final MainActivity activity;

    public NativeAdLoadListener(
            final MainActivity activity,
            final TemplateView templateView,
            final CardView cardView
    ) {
        this.activity = activity;
        this.templateView = templateView;
        this.cardView = cardView;
    }


    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Primary text is white and secondary text is light gray. The styles are applied before
        // the ad is bound to the template.
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withPrimaryTextTypefaceColor(Color.WHITE).withSecondaryTextTypefaceColor(Color.LTGRAY).build();
        templateView.setStyles(styles);
        templateView.setNativeAd(nativeAd);
        // Revealing the card last means it appears only once the template already holds the ad.
        cardView.setVisibility(View.VISIBLE);
    }

}
