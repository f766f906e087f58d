/*
 * Hides a view once its animation finishes, so the view stays on screen for the whole animation
 * and leaves the layout only at the end.
 */
package app.ads;

import android.view.View;
import android.view.animation.Animation;

import com.gardano.mymusicappseven.activity.PlayScreenActivity;

public class AnimationHideListener
        implements Animation.AnimationListener {

    public final PlayScreenActivity activity;
    public final View view;

    public AnimationHideListener(final PlayScreenActivity activity, final View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE, unlike INVISIBLE, also frees the view's layout space.
        this.view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) { }

    @Override
    public void onAnimationStart(Animation animation) { }

}
