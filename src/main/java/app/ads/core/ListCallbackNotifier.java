/*
 * A Runnable that, when run, hands its stored list to the callback's onItems, or does nothing if
 * the callback is null.
 */
package app.ads.core;

import java.util.List;

public final class ListCallbackNotifier implements Runnable {
    public final AdCallback callback;
    public final List items;

    @Override
    public final void run() {
        if (callback != null)
            callback.onItems(items);
    }

    public ListCallbackNotifier(Spot spot, AdCallback callback, List items) {
        super();
        this.callback = callback;
        this.items = items;
    }
}
