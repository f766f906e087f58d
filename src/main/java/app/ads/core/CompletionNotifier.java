/*
 * A Runnable that, when run, calls onClosed on the stored callback, or does nothing if that
 * callback is null.
 */
package app.ads.core;

public final class CompletionNotifier implements Runnable {
    public final AdCallback callback;

    @Override
    public final void run() {
        if (callback != null)
            callback.onClosed();
    }

    public CompletionNotifier(Spot spot, AdCallback callback) {
        super();
        this.callback = callback;
    }
}
