/*
 * Reacts to each connectivity broadcast by checking whether the network type is empty. When the
 * connection is lost while a session exists, it resets every spot, cancels the manager's timer if
 * one is set, and clears the session. When the connection returns while no session exists, it
 * starts every spot again. The session field decides which branch may act, so a repeated broadcast
 * of the same state does nothing.
 */
package app.ads.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.config2.ConfigLogger;

import java.util.Map;

/**
 * Network connectivity change receiver.
 */
public final class NetworkReceiver extends BroadcastReceiver {
    public final SpotManager manager;

    /**
     * Handle receiver notifications.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {

        // An empty network type means there is no connection.
        boolean disconnected = SdkEnvironment.networkType().equals("");

        ConfigLogger.debug(null);

        if (disconnected) {
            if (manager.session != null) {

                ConfigLogger.debug(null);

                // Reset all configurations.
                for (Map.Entry<String, Spot> entry : manager.spots.entrySet()) {
                    entry.getValue().reset();
                }

                // The timer is cancelled only if one exists; the session is then nulled, and that
                // null is what lets the next connected broadcast restart the spots.
                if (manager.timer != null)
                    manager.timer.cancel();

                manager.session = null;

                ConfigLogger.debug(null);
            }
        } else if (manager.session == null) {

            ConfigLogger.debug(null);
            SpotManager spotManager = SpotManager.instance;
            // Start connected configurations.
            for (Map.Entry<String, Spot> entry : spotManager.spots.entrySet()) {
                // Only spots in PAUSE are switched to START here, and startSpot is then called for
                // every spot whatever its status.
                if (entry.getValue().status == SpotStatus.PAUSE)
                    entry.getValue().setStatus(SpotStatus.START);
                spotManager.startSpot(entry.getValue().spotId);
            }
        }
    }

    public NetworkReceiver(SpotManager manager) {
        super();
        this.manager = manager;
    }
}
