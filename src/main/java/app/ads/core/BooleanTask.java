/* Plain stand-in for a missing part of the ad SDK whose code was copied into the app; nothing in the app uses it. */
package app.ads.core;

import java.util.ArrayList;

public abstract class BooleanTask {
    public abstract Boolean allTrue();

    /** True only when every value is true. */
    public Boolean combine(ArrayList<Boolean> values) {
        for (Boolean value : values) {
            // A null entry counts as false and is checked first, so !value never unboxes null; an
            // empty list gives true.
            if (value == null || !value) {
                return false;
            }
        }
        return true;
    }
}
