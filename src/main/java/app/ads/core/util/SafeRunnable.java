/* Plain stand-in for a missing part of the ad SDK whose code was copied into the app; nothing in the app uses it. */
package app.ads.core.util;

public abstract class SafeRunnable implements Runnable {
    public abstract void safeRun();

    @Override
    public void run() {
        // Any Throwable from safeRun, errors included, is printed and dropped, so it never ends
        // the thread running it.
        try {
            safeRun();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
