/*
 * Draggable start or end marker for the editing screen, moved by D-pad keys or touch. Its listener
 * is cast to RingdroidEditActivity. The view edits that activity's startPos, endPos, drag and key
 * fields directly, then asks it to clamp, redraw and react to the move. The start marker shifts
 * the whole selection, while the end marker changes only the end.
 */
package com.gardano.mymusicappseven.util.ringdroid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * MarkerView is an image view for the start and end markers, and supports
 * touch events for the user to drag it to a new position.
 */
public class MarkerView extends ImageView {

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Focusable so the D-pad can select the marker and onKeyDown receives arrow keys.
        setFocusable(true);

        mRepeatCount = 0;
        mListener = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // Tells the activity which marker now has focus; losing focus sends nothing.
        if (gainFocus && (mListener != null)) {
            ((RingdroidEditActivity) mListener).onMarkerFocus(this);
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The step grows with the number of repeated key presses
        mRepeatCount++;
        // Integer division makes the step grow slowly while a key is held: count 1 gives
        // sqrt(1)=1, count 6 gives sqrt(4)=2 and count 16 gives sqrt(9)=3.
        int step = (int) Math.sqrt(1 + (mRepeatCount / 2));
        if (mListener != null) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                RingdroidEditActivity activity = ((RingdroidEditActivity) mListener);
                activity.keyDown = true;
                if (this == activity.startMarker) {
                    int old_pos = activity.startPos;
                    activity.startPos = activity.clampPosition(old_pos - step);
                    // The end moves by how far the start actually moved after clamping, so the
                    // selection keeps its width unless the end itself is clamped.
                    activity.endPos = activity.clampPosition(activity.endPos - (old_pos - activity.startPos));
                    activity.onStartMarkerMoved();
                }

                if (this == activity.endMarker) {
                    // When both markers coincide, the start is pushed left first so the end never
                    // lands before it.
                    if (activity.endPos == activity.startPos) {
                        activity.startPos = activity.clampPosition(activity.startPos - step);

                    }
                    activity.endPos = activity.clampPosition(activity.endPos - step);
                    activity.onEndMarkerMoved();
                }
                activity.updateDisplay();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                RingdroidEditActivity activity = ((RingdroidEditActivity) mListener);
                activity.keyDown = true;
                if (this == activity.startMarker) {
                    int old_pos = activity.startPos;
                    // Moving right is capped at maxPos here rather than through clampPosition. The
                    // end then shifts by the real start change and is capped too.
                    activity.startPos += step;
                    if (activity.startPos > activity.maxPos) {
                        activity.startPos = activity.maxPos;
                    }
                    activity.endPos += (activity.startPos - old_pos);
                    if (activity.endPos > activity.maxPos) {
                        activity.endPos = activity.maxPos;
                    }
                    activity.onStartMarkerMoved();
                }
                if (this == activity.endMarker) {
                    activity.endPos += step;
                    if (activity.endPos > activity.maxPos) {
                        activity.endPos = activity.maxPos;
                    }
                    activity.onEndMarkerMoved();
                }
                activity.updateDisplay();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                // Center is consumed so it is not passed on to the base class.
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Resets the step growth so the next press starts with a step of 1, and clears keyDown
        // before redrawing.
        mRepeatCount = 0;

        if (mListener != null) {
            ((RingdroidEditActivity) mListener).keyDown = false;
            ((RingdroidEditActivity) mListener).updateDisplay();
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Drags the marker horizontally while the finger moves.
     *
     * @param event MotionEvent
     * @return boolean
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                requestFocus();
                RingdroidEditActivity activity = (RingdroidEditActivity) mListener;
                activity.touchDragging = true;
                // Raw screen X is recorded with both positions, so each move is computed from the
                // drag start rather than the previous move and rounding does not accumulate. For
                // example, with start at 100 and a 30 px move, start becomes clampPosition(130).
                activity.touchStart = event.getRawX();
                activity.touchInitialStartPos = activity.startPos;
                activity.touchInitialEndPos = activity.endPos;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                RingdroidEditActivity activity = (RingdroidEditActivity) mListener;
                float delta = event.getRawX() - activity.touchStart;
                if (this == activity.startMarker) {
                    // Dragging the start marker shifts both ends by the same delta.
                    activity.startPos = activity.clampPosition((int) (activity.touchInitialStartPos + delta));
                    activity.endPos = activity.clampPosition((int) (activity.touchInitialEndPos + delta));
                } else {
                    activity.endPos = activity.clampPosition((int) (activity.touchInitialEndPos + delta));
                    // The end marker cannot be dragged before the start.
                    if (activity.endPos < activity.startPos) {
                        activity.endPos = activity.startPos;
                    }
                }
                activity.updateDisplay();
                break;
            }
            case MotionEvent.ACTION_UP: {
                RingdroidEditActivity activity = (RingdroidEditActivity) mListener;
                // The marker-moved callbacks fire once on release, not on every move.
                activity.touchDragging = false;
                if (this == activity.startMarker) {
                    activity.onStartMarkerMoved();
                } else {
                    activity.onEndMarkerMoved();
                }
                break;
            }
        }

        // Returning true keeps MOVE and UP events coming to this view for the rest of the gesture.
        return true;
    }

    public void setListener(MarkerListener listener) {
        mListener = listener;
    }

    /**
     * Number of onKeyDown calls since the last key release.
     */
    public int mRepeatCount;
    public MarkerListener mListener;

    /**
     * Declares no methods; every use of the listener in this view casts it to
     * RingdroidEditActivity.
     */
    public interface MarkerListener {

    }
}
