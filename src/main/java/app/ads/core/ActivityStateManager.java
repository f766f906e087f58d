/* Plain stand-in for a missing part of the ad SDK whose code was copied into the app; nothing in the app uses it. */
package app.ads.core;

import android.app.Activity;

/**
 * ActivityStateManager offers a single query, a, which looks up an activity's lifecycle state.
 */
public class ActivityStateManager {
    public enum ActivityState { UNKNOWN, CREATED, STARTED, RESUMED, PAUSED, STOPPED, DESTROYED }

    /**
     * Ignores the activity it is given and always returns UNKNOWN, so no other state of the enum
     * ever comes from here.
     */
    public ActivityState a(Activity activity) {
        return ActivityState.UNKNOWN;
    }
}
