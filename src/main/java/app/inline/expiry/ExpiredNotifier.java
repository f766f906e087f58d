/*
 * Passes an expiry event to the owner's listener when posted, and does nothing if no listener is
 * set by then.
 */
package app.inline.expiry;

import app.ads.core.util.SafeRunnable;
import app.config2.ConfigResult;

public class ExpiredNotifier extends SafeRunnable {

    public final PlacementExpiry owner;
    public final ConfigResult event;

    public ExpiredNotifier(PlacementExpiry owner, ConfigResult event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void safeRun() {
        if (owner.listener != null) {
            owner.listener.onExpired(owner, event);
        }
    }

}
