/* Plain stand-in for a missing helper of the copied IP lookup code (IpInfoFetcher); nothing in the app uses it. */
package handler;

import java.io.IOException;

import okhttp3.Response;

public class BodyHandler {
    /** The response body as text. */
    public String handle(Response response) throws IOException {
        // A response without a body gives the empty string; string() reads the whole body into
        // memory and closes it.
        return response.body() == null ? "" : response.body().string();
    }
}
