/* Plain stand-in for a missing part of the ad SDK whose code was copied into the app; nothing in the app uses it. */
package app.ads.core;

public class SpotLoadingTask {
    public Spot spot;
    /**
     * This holds two separate Spot references; nothing here assigns or links them.
     */
    public Spot spotState;
}
