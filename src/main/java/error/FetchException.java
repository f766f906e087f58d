/* Plain stand-in for a missing helper of the copied IP lookup code (IpInfoFetcher); nothing in the app uses it. */
package error;

/**
 * Checked exception that holds only a message; HttpFetcher.fetchBody throws it as "HTTP " plus the
 * status code.
 */
public class FetchException extends Exception {
    public FetchException(String message) {
        super(message);
    }
}
