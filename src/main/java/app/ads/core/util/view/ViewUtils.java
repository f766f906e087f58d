/* Plain stand-in for a missing part of the ad SDK whose code was copied into the app; nothing in the app uses it. */
package app.ads.core.util.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public class ViewUtils {
    public static Activity getActivity(View view) {
        Context context = view == null ? null : view.getContext();
        // Unwraps base contexts until it finds an Activity; a null view or a context that is not a
        // wrapper ends with null. For example, a ContextThemeWrapper around an Activity is
        // unwrapped once.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
