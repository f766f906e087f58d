package app.net.json;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The result fields are static, so every instance and every caller shares them.
 */
public class JsonFetcher {
    public static InputStream stream;
    public static JSONObject jO;
    public static JSONArray jAry;
    public static String json;

    static {
        JsonFetcher.json = "";
    }

    /**
     * Returns null when the request fails, the body is empty, or the body is not a JSON object.
     */
    public JSONObject fetchJson(final String url) {
        final String urlF = url.replace(" ", "%20");
        // Cleared on every call so that a failure cannot return the previous call's object.
        JsonFetcher.json = "";
        JsonFetcher.jO = null;

        try {
            final InputStream stream = new URL(urlF).openConnection().getInputStream();
            final StringBuffer buffer = new StringBuffer();
            final BufferedReader rd = new BufferedReader(new InputStreamReader(stream));
            String line;
            while ((line = rd.readLine()) != null) {
                buffer.append(line + "\n");
            }
            rd.close();
            stream.close();
            if (buffer.length() != 0) {
                JsonFetcher.json = buffer.toString();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        try {
            // If the read failed, json is still "". Parsing it throws, so jO stays null.
            JsonFetcher.jO = new JSONObject(JsonFetcher.json);
        } catch (JSONException e) {
            e.toString();
        }
        return JsonFetcher.jO;
    }


}
