/*
 * Returns the argument itself; no decryption of any kind happens.
 */
package app.download;

/**
 * The code's string-hiding helper: it decodes nothing and returns its argument unchanged.
 */
public class TripleDesDecrypter {
    public static String decrypt(String value) {
        return value;
    }
}
