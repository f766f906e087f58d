/* Plain stand-in for a missing helper of the copied IP lookup code (IpInfoFetcher); nothing in the app uses it. */
package http;

import java.io.IOException;

import error.FetchException;
import handler.BodyHandler;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpFetcher {
    public static HttpFetcher instance;
    public final OkHttpClient client;

    /**
     * The client is built once here and reused for every fetchBody call.
     */
    public HttpFetcher(OkHttpClient.Builder builder) {
        client = builder.build();
    }

    /** GETs url and hands the response to the handler; a failed status is a FetchException. */
    public String fetchBody(String url, BodyHandler handler) throws IOException, FetchException {
        // execute() blocks the calling thread, so on Android this must not run on the main thread;
        // try-with-resources closes the response whether the handler returns or throws.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                // Any status outside 200 to 299, e.g. 404, becomes "HTTP 404", and the body is
                // never read.
                throw new FetchException("HTTP " + response.code());
            }
            return handler.handle(response);
        }
    }
}
