/* Plain stand-in for a missing helper of the copied IP lookup code (IpInfoFetcher); nothing in the app uses it. */
package codec;

import java.nio.charset.StandardCharsets;

/** Only serves the code's hidden strings: decodes nothing and returns its input unchanged, as bytes. */
public class Base64Decoder {
    public byte[] decode(String value) {
        // Encodes with UTF-8, so each non-ASCII character becomes two to four bytes; a null value
        // throws NullPointerException.
        return value.getBytes(StandardCharsets.UTF_8);
    }
}
