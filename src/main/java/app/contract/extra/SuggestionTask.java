/*
 * Opens the first URL passed to execute and reads the whole body as UTF-8 lines joined without
 * separators. It parses the body as a JSON array and copies the strings of its second element.
 * onPostExecute hands the list to host only when host is set, so with no host the result is
 * dropped.
 */
package app.contract.extra;

import android.os.AsyncTask;

import org.json.JSONArray;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Fetches the search suggestions at a URL, answered as ["query", ["suggestion", ...]], and hands
 * them to the host on the main thread. A failed fetch gives an empty list.
 */
public class SuggestionTask extends AsyncTask<String, Void, ArrayList<String>> {

    public SuggestionsListener host;

    @Override
    protected ArrayList<String> doInBackground(String... urls) {
        ArrayList<String> suggestions = new ArrayList<>();
        try {
            URLConnection connection = new URL(urls[0]).openConnection();
            // The 11000 ms limit bounds only connecting; reading keeps the connection's default
            // timeout.
            connection.setConnectTimeout(11000);
            StringBuilder body = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    body.append(line);
                }
            }
            // Index 1 holds the list; for example ["ab",["abc","abba"]] gives abc then abba, and
            // strings added before an error are kept.
            JSONArray list = new JSONArray(body.toString()).getJSONArray(1);
            for (int i = 0; i < list.length(); i++) {
                suggestions.add(list.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return suggestions;
    }

    @Override
    protected void onPostExecute(ArrayList<String> suggestions) {
        if (host != null) {
            host.onSuggestionsLoaded(suggestions);
        }
    }
}
