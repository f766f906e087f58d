/*
 * Schedules expiry for a PlacementExpiry owner by posting a delayed task on the shared main
 * handler. When that task fires, it releases the placement's adapter, marks the owner expired and
 * posts an ExpiredNotifier. The owner's expiryTask field blocks a second schedule and is cleared
 * when the task fires.
 */
package app.inline.expiry;

import android.util.Log;

import app.config2.ConfigResult;
import app.config2.Logger;

public class ExpirationTimer implements Runnable {

    public final PlacementExpiry owner;
    public final long expiryTimeMillis;

    public ExpirationTimer(PlacementExpiry owner, long expiryTimeMillis) {
        this.owner = owner;
        this.expiryTimeMillis = expiryTimeMillis;
    }

    @Override
    public void run() {
        // An owner has at most one pending expiry task, so a second run is logged and ignored.
        if (owner.expiryTask != null) {
            Log.e(PlacementExpiry.LOG.getTag(), "Expiration timer already running");
            return;
        }
        if (owner.destroyed) {
            return;
        }

        long now = System.currentTimeMillis();
        // A past expiry time, such as one 1000 ms ago, gives a delay of 0 rather than a negative
        // one.
        long delay = Math.max(expiryTimeMillis - now, 0);
        if (Logger.isLoggable(Log.DEBUG)) {
            String.format("Ad for placementId: %s will expire in %d ms", owner.placementId, delay);
        }

        owner.expiryTask = new Runnable() {
            @Override
            public void run() {
                // State is checked again when the task fires, because the owner may have been
                // destroyed or lost its placement during the delay.
                if (owner.destroyed || owner.placement == null) {
                    return;
                }
                if (owner.placement != null) {
                    AdAdapter ad = (AdAdapter) owner.placement.adapter;
                    if (ad != null) {
                        ad.release();
                    }
                }
                owner.expired = true;
                owner.expiryTask = null;
                ConfigResult event = new ConfigResult(PlacementExpiry.class.getName(),
                        String.format("Ad expired for placementId: %s", owner.placementId),
                        -1);
                if (Logger.isLoggable(Log.DEBUG)) {
                    event.toString();
                }
                PlacementExpiry.mainHandler.post(new ExpiredNotifier(owner, event));
            }
        };
        PlacementExpiry.mainHandler.postDelayed(owner.expiryTask, delay);
    }

}
