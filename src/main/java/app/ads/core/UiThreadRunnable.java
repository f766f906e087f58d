/* Plain stand-in for a missing part of the ad SDK whose code was copied into the app; nothing in the app uses it. */
package app.ads.core;

public class UiThreadRunnable implements Runnable {
    public final UiThreadCallback callback;

    public UiThreadRunnable(UiThreadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The inner null check lets run return quietly when no callback is set; a null outer
        // callback throws NullPointerException instead.
        if (callback.callback != null) {
            callback.callback.onLoaded();
        }
    }
}
