/* Plain stand-in for a missing part of the ad SDK whose code was copied into the app; nothing in the app uses it. */
package app.inline.refresh;

import app.ads.core.Adapter;

public interface InlineAdAdapter extends Adapter {
    /**
     * Two state queries that an inline adapter must answer, on top of the empty Adapter marker.
     */
    boolean isBusy();

    boolean isExpanded();
}
