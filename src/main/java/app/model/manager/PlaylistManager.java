/*
 * Keeps the static in-memory playlist list and persists it through MediaUtils.saveObject. Each
 * playlist is written to its own file named playlist_ plus its UUID. The UUIDs of all playlists
 * are saved as one array under the fn_playlists resource name, and favorites are kept in a
 * separate file that is read again on every call. loadPlaylists or getPlaylists must create the
 * list before findPlaylistByName or createPlaylist run, because those two use it without a null
 * check. Songs are compared with AudioEntity.matches everywhere except findPlaylistsContaining,
 * which compares media ids.
 */
package app.model.manager;

import android.content.Context;

import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.object.AudioEntity;

import app.model.Playlist;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class PlaylistManager {
    /**
     * Outcome of the last completed addSongToPlaylist: true when a matching song was already there
     * and nothing was added.
     */
    public boolean duplicateFound = false;

    ///Singleton
    public static PlaylistManager instance;

    /**
     * Creates the instance on first call; later calls return that same one.
     */
    public static PlaylistManager getInstance() {
        if (instance == null) {
            instance = new PlaylistManager();
        }

        return instance;
    }

    /**
     * Static, so every instance shares it; it stays null until getPlaylists, getUserPlaylists or
     * loadPlaylists creates it.
     */
    public static ArrayList<Playlist> playlists;

    /**
     * Adds a clone of songIn unless the playlist already holds a matching song, and records which
     * case happened in duplicateFound. Both branches of the name test below run the same duplicate
     * scan.
     */
    public void addSongToPlaylist(AudioEntity songIn, Playlist playlistIn, Context context) {
        try {
            AudioEntity song = (AudioEntity) songIn.clone();
            UUID.randomUUID().toString();

            if (!playlistIn.name.equals("lastestSong@123")) {
                for (AudioEntity s : playlistIn.getSongs()) {
                    if (s.matches(song)) {
                        duplicateFound = true;
                        return;
                    }

                }
            } else {
                for (AudioEntity s : playlistIn.getSongs()) {
                    if (s.matches(song)) {
                        duplicateFound = true;
                        return;
                    }

                }
            }

            duplicateFound = false;

            playlistIn.getSongs().add(song);

            // Caps only the recent-songs playlist at 50 entries: its 51st add drops the oldest
            // entry at index 0. The user's own playlists keep every song.
            if (playlistIn.name.equals("lastestSong@123") && playlistIn.getSongs().size() > 50) {
                playlistIn.getSongs().remove(0);
            }

            // Writes only this playlist's file and leaves the UUID index unchanged, so playlistIn
            // must already have a playlistId.
            savePlaylist(playlistIn, context);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads favorites from disk, appends the song itself (not a clone) unless a matching one is
     * present, then rewrites the whole favorites file.
     */
    public void addToFavorites(AudioEntity song, Context context) {
        Playlist favorites = getFavoritesPlaylist(context);
        for (AudioEntity s : favorites.getSongs()) {
            if (s.matches(song)) {
                return;
            }
        }

        favorites.songs.add(song);
        MediaUtils.saveObject(context.getString(R.string.fn_favorites), context.getApplicationContext(), favorites);
    }

    /**
     * Reads favorites from disk on every call; a null song or any exception during the scan yields
     * false.
     */
    public boolean containsInFavorites(AudioEntity song, Context context) {
        if (song != null) {
            Playlist favorites = getFavoritesPlaylist(context);
            try {
                for (AudioEntity s : favorites.getSongs()) {
                    if (favorites.getSongs() != null && s.matches(song)) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        return false;
    }

    /**
     * Returns the live shared list, so changes a caller makes are seen by every other method.
     */
    public List<Playlist> getPlaylists() {
        if (playlists == null) {
            playlists = new ArrayList<>();
        }

        return playlists;
    }

    /**
     * Returns the saved favorites. When loading gives null, because the file is absent or
     * unreadable, it creates, saves and returns a new empty playlist with a fresh UUID.
     */
    public Playlist getFavoritesPlaylist(Context context) {
        if (MediaUtils.loadObject(context.getResources().getString(R.string.fn_favorites), context.getApplicationContext()) == null) {
            Playlist favorites = new Playlist();
            favorites.name = context.getResources().getString(R.string.favorites);
            favorites.playlistId = UUID.randomUUID();

            MediaUtils.saveObject(context.getString(R.string.fn_favorites), context.getApplicationContext(), favorites);

            return favorites;
        } else {
            return (Playlist) MediaUtils.loadObject(context.getResources().getString(R.string.fn_favorites), context.getApplicationContext());
        }
    }

    /**
     * Builds a new list of the loaded playlists minus the recent-songs one; it is empty when
     * nothing has been loaded.
     */
    public List<Playlist> getUserPlaylists() {
        List<Playlist> userPlaylist = new ArrayList<>();
        if (playlists == null) {
            playlists = new ArrayList<>();

        } else {
            for (int i = 0; i < playlists.size(); i++) {
                if (!playlists.get(i).name.equals("lastestSong@123")) {
                    userPlaylist.add(playlists.get(i));
                }
            }
        }

        return userPlaylist;
    }

    /**
     * Keeps the last playlist whose name equals playlistName; with no match it returns a new,
     * unsaved Playlist rather than null.
     */
    public Playlist findPlaylistByName(String playlistName) {
        Playlist output = new Playlist();

        for (int i = 0; i < playlists.size(); i++) {
            if (playlistName.equals(playlists.get(i).name)) {
                output = playlists.get(i);
            }
        }
        return output;
    }

    /**
     * Empties the list first, then rebuilds it from the UUID index; with no index the list stays
     * empty.
     */
    public void loadPlaylists(Context context) {
        if (playlists == null) {
            playlists = new ArrayList<>();
        }

        playlists.clear();

        UUID[] uuids = (UUID[]) MediaUtils.loadObject(context.getApplicationContext().getString(R.string.fn_playlists), context.getApplicationContext());

        if (uuids == null) {
            return;
        }

        // Ids whose file loads as null are skipped; a file that loads as something other than a
        // Playlist fails the cast and is deleted.
        for (UUID id : uuids) {
            String endcodeId = String.format("playlist_%s", id.toString());
            try {
                Playlist loadedPlaylist = (Playlist) MediaUtils.loadObject(endcodeId,
                        context.getApplicationContext());
                if (loadedPlaylist != null)
                    playlists.add(loadedPlaylist);

            } catch (Exception e) {
                context.deleteFile(endcodeId);
            }
        }
    }

    /**
     * Appends the new playlist, gives a fresh UUID to every playlist still without one, saves the
     * full UUID index in list order, and then saves the new playlist's own file.
     */
    public void createPlaylist(String name, List<AudioEntity> songs,
                               Context context, boolean isPhoMultiSelect) {
        Playlist playlist = new Playlist();
        playlist.name = name;
        if (songs != null && songs.size() != 0) {
            playlist.getSongs().addAll(songs);
        }
        playlists.add(playlist);
        // Example: with two playlists loaded, adding one makes three, and the saved array holds
        // their three ids in list order.
        UUID[] uuids = new UUID[playlists.size()];
        int idx = 0;

        for (Playlist p : playlists) {
            if (p.playlistId == null) {
                p.playlistId = UUID.randomUUID();
            }

            uuids[idx++] = p.playlistId;
        }

        MediaUtils.saveObject(context.getString(R.string.fn_playlists), context.getApplicationContext(), uuids);
        savePlaylist(playlist, context);
    }

    public void removeFromFavorites(AudioEntity song, Context context) {
        Playlist favorites = getFavoritesPlaylist(context);
        // Walks backward and removes only the last matching entry, then saves.
        for (int i = favorites.getSongs().size() - 1; i > -1; i--) {
            if (favorites.getSongs().get(i).matches(song)) {
                favorites.getSongs().remove(i);
                break;
            }
        }

        MediaUtils.saveObject(context.getString(R.string.fn_favorites), context.getApplicationContext(), favorites);
    }

    /**
     * Removes every matching entry, not just the first, then saves the playlist's file.
     */
    public void removeSongFromPlaylist(AudioEntity song, Playlist playlist, Context context) {
        for (int i = 0; i < playlist.getSongs().size(); i++) {
            if (playlist.getSongs().get(i).matches(song)) {
                // Stays on i, where the next entry has moved.
                playlist.getSongs().remove(i--);
            }
        }
        savePlaylist(playlist, context);
    }

    public void savePlaylist(Playlist playlistIn, Context context) {
        // The file name is derived from the id, which is how loadPlaylists finds the file again
        // from the index.
        String endcodeId = String.format("playlist_%s", playlistIn.playlistId.toString());
        MediaUtils.saveObject(endcodeId, context.getApplicationContext(), playlistIn);
    }

    /**
     * Collects user playlists holding an entry whose mediaId equals the song's. A playlist is
     * added once per matching entry, so one with two matches appears twice. Each getUserPlaylists
     * call builds a fresh filtered list.
     */
    public ArrayList findPlaylistsContaining(AudioEntity song) {

        ArrayList<Playlist> containList = new ArrayList<>();

        for (int i = 0; i < getUserPlaylists().size(); i++) {
            for (int j = 0; j < getUserPlaylists().get(i).getSongs().size(); j++) {
                if (Objects.equals(song.mediaId, getUserPlaylists().get(i).getSongs().get(j).mediaId)) {
                    containList.add(getUserPlaylists().get(i));
                }
            }

        }

        return containList;
    }
}
