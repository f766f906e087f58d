/*
 * Receives a finished suggestion list; SuggestionTask calls this from onPostExecute.
 */
package app.contract.extra;

import java.util.ArrayList;

public interface SuggestionsListener {
    /** The suggestions for the typed text; never null. */
    void onSuggestionsLoaded(ArrayList<String> suggestions);
}
