/* Plain stand-in for a missing part of the ad SDK whose code was copied into the app; nothing in the app uses it. */
package app.config2;

/** Only serves the code's hidden strings: decodes nothing and returns its input unchanged. */
public class StringCodec {
    /**
     * Returns the very reference it is given, so null gives null and no copy is made.
     */
    public static String decode(String value) {
        return value;
    }
}
