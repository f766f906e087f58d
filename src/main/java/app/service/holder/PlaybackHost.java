/*
 * Interface with no methods, holding an empty nested callback type that MusicPlayer uses.
 */
package app.service.holder;

public interface PlaybackHost {

        interface HostCallback {
        }
    }
