/* Plain stand-in for a missing part of the ad SDK whose code was copied into the app; nothing in the app uses it. */
package app.ads.core;

import java.util.List;

/**
 * Every hook has an empty default body, so a subclass overrides only the events it needs.
 */
public abstract class AdCallback {
    public void onLoaded() {}

    public void onClosed() {}

    public void onItems(List items) {}

    public void onError(ErrorCode code) {}
}
