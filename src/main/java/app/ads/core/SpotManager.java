/* Plain stand-in for a missing part of the ad SDK whose code was copied into the app; nothing in the app uses it. */
package app.ads.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class SpotManager {
    /**
     * The field is static and not initialized here, so reading it before it is assigned gives
     * null.
     */
    public static SpotManager instance;
    /**
     * Spots are keyed by id in a plain HashMap, which is not synchronized across threads.
     */
    public Map<String, Spot> spots = new HashMap<>();
    public Object session;
    public Timer timer;
    public Context context;
    public boolean testMode;
    public Object bridge;

    public void startSpot(String spotId) {
    }
}
