/*
 * Static timestamp check that reports stale once at least 50 seconds have passed since
 * markUpdated, and also before any call, because lastUpdate starts at 0.
 */
package app.download;

public class UpdateTimer {
    public static long lastUpdate;
    public static boolean isStale() {
        return lastUpdate <= System.currentTimeMillis() - 50000;
    }

    public static void markUpdated() {
        lastUpdate = System.currentTimeMillis();
    }
}
