package app.callbacks;

/**
 * The playlists tab, which opens the playlist menu on a long press.
 */
public interface PlaylistMenuHost {
}
