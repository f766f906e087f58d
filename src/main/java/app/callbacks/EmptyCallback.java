package app.callbacks;

/**
 * Has no methods, so implementers owe no callbacks at all.
 */
public interface EmptyCallback {

}
