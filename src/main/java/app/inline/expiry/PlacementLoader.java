/* Plain stand-in for a missing part of the ad SDK whose code was copied into the app; nothing in the app uses it. */
package app.inline.expiry;

public class PlacementLoader {
    /**
     * A nested static class with no members, so a request carries no data.
     */
    public static class LoadRequest {
    }
}
