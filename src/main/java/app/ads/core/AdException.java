/* Plain stand-in for a missing part of the ad SDK whose code was copied into the app; nothing in the app uses it. */
package app.ads.core;

public class AdException extends RuntimeException {
    public final ErrorCode code;

    public AdException(ErrorCode code) {
        // The message is the constant's name, or the text "null" when code is null, as
        // String.valueOf gives.
        super(String.valueOf(code));
        this.code = code;
    }
}
