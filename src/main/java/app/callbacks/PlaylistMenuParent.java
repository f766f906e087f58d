package app.callbacks;

/**
 * The playlist detail screen, whose title the playlist menu sets after a rename.
 */
public interface PlaylistMenuParent {

}
