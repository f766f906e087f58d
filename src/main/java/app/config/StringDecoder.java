/*
 * Passes strings through untouched, so decode(null) is null and callers see the literal text.
 */
package app.config;

/**
 * The code's string-hiding helper: it decodes nothing and returns its argument unchanged.
 */
public class StringDecoder {
    public static String decode(String value) {
        return value;
    }
}
