/*
 * Callback contract telling a listener the new current position value.
 */
package app.callbacks;

public interface PositionListener {
    void onPositionChanged(int currentPosition);
}
