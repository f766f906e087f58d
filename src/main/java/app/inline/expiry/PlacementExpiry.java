/* Plain stand-in for a missing part of the ad SDK whose code was copied into the app; nothing in the app uses it. */
package app.inline.expiry;

import android.os.Handler;
import android.os.Looper;

import app.ads.core.Placement;
import app.config2.ConfigResult;
import app.config2.Logger;

public class PlacementExpiry {
    public static Logger LOG = new Logger("PlacementExpiry");
    /**
     * The handler is static and bound to the main looper, so work posted through it runs on the UI
     * thread for all instances.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public Runnable expiryTask;
    public boolean destroyed;
    public boolean expired;
    public String placementId;
    public Placement placement;
    public Listener listener;

    public interface Listener {
        /**
         * Receives the expiring instance together with a result that holds who, description and
         * code.
         */
        void onExpired(PlacementExpiry expiry, ConfigResult result);
    }
}
