/*
 * Leaves the splash screen if, when this runs, no ad callback has finished and the screen is not
 * paused.
 */
package app.ads;

import com.gardano.mymusicappseven.activity.SplashActivity;

public class SplashTimeoutRunnable
        implements Runnable {

    public final SplashActivity activity;

    public SplashTimeoutRunnable(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!SplashActivity.adFinished && !SplashActivity.isPaused) {
            SplashActivity.proceed(activity);
        }
    }

}
