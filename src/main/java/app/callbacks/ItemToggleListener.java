/*
 * Callback contract reporting that the item at a position changed to a boolean status.
 */
package app.callbacks;

public interface ItemToggleListener {
    void onItemToggled(int position, boolean status);
}
