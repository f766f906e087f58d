package app.net.json;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFetcher {

    /**
     * Returns null when the request fails, the body is empty, or the body is not a JSON object.
     */
    public JSONObject fetchJson(final String url) {
        final String urlF = url.replace(" ", "%20");
        // Locals, so that searches running at once keep their own data and a failure cannot
        // return another call's object.
        String json = "";
        JSONObject jO = null;

        InputStream stream = null;
        try {
            stream = new URL(urlF).openConnection().getInputStream();
            final StringBuffer buffer = new StringBuffer();
            final BufferedReader rd = new BufferedReader(new InputStreamReader(stream));
            String line;
            while ((line = rd.readLine()) != null) {
                buffer.append(line + "\n");
            }
            if (buffer.length() != 0) {
                json = buffer.toString();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        } finally {
            // Closed here, so also when the read fails midway.
            try {
                if (stream != null) stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // If the read failed, json is still "". Parsing it throws, so jO stays null.
            jO = new JSONObject(json);
        } catch (JSONException e) {
            e.toString();
        }
        return jO;
    }


}
