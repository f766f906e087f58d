/*
 * Callback contract delivering a keyword together with the list position it belongs to.
 */
package app.callbacks;

public interface KeywordResultListener {
    void onKeywordResult(int position, String keyword);
}
