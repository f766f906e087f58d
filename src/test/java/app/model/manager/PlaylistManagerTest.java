/*
 * Robolectric tests of PlaylistManager: saving and loading, the duplicate check, the 50-song cap
 * on the recent-songs list, favourites and lookup by song, plus MediaUtils.shuffleQueue. The
 * manager keeps its instance and its playlists in static fields, so setUp clears both and calls
 * getPlaylists before every test, which gives each test a fresh manager. Songs are built with
 * song(); two songs with the same id and path are treated as one song even when they are separate
 * objects.
 */
package app.model.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.gardano.mymusicappseven.object.AudioEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.Playlist;

@RunWith(RobolectricTestRunner.class)
public class PlaylistManagerTest {

    private Context context;
    private PlaylistManager manager;

    /**
     * Sets only the id, the path and a title taken from the id, e.g. "Song 7".
     */
    static AudioEntity song(String id, String path) {
        AudioEntity song = new AudioEntity();
        song.mediaId = id;
        song.path = path;
        song.title = "Song " + id;
        return song;
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Nulling the statics makes getInstance build a new manager instead of reusing the one
        // from the previous test.
        PlaylistManager.instance = null;
        PlaylistManager.playlists = null;
        manager = PlaylistManager.getInstance();
        manager.getPlaylists();
    }

    @Test
    public void playlistIsSavedAndLoadedBackWithItsSongs() {
        manager.createPlaylist("Road", Arrays.asList(song("1", "/m/a.mp3"), song("2", "/m/b.mp3")), context, false);
        Playlist road = manager.findPlaylistByName("Road");
        manager.addSongToPlaylist(song("3", "/m/c.mp3"), road, context);
        // Song 1 is already in Road, so adding it again sets duplicateFound, and the count of 3
        // below shows it was not stored.
        manager.addSongToPlaylist(song("1", "/m/a.mp3"), road, context);
        assertTrue(manager.duplicateFound);

        // Dropping the in-memory list makes loadPlaylists read back what createPlaylist and
        // addSongToPlaylist saved through the context.
        PlaylistManager.playlists = null;
        manager.loadPlaylists(context);

        assertEquals(1, PlaylistManager.playlists.size());
        Playlist loaded = PlaylistManager.playlists.get(0);
        assertEquals("Road", loaded.name);
        assertEquals(3, loaded.getSongs().size());
        // Song 3 was added after the two initial songs, and it is still last after the reload, so
        // the order survives.
        assertEquals("/m/c.mp3", loaded.getSongs().get(2).getPath());
    }

    @Test
    public void onlyTheRecentSongsListDropsItsOldestAfterFifty() {
        manager.createPlaylist("Road", new ArrayList<>(), context, false);
        manager.createPlaylist("lastestSong@123", new ArrayList<>(), context, false);
        Playlist road = manager.findPlaylistByName("Road");
        Playlist recent = manager.findPlaylistByName("lastestSong@123");
        for (int i = 0; i < 51; i++) {
            manager.addSongToPlaylist(song(String.valueOf(i), "/m/" + i + ".mp3"), road, context);
            manager.addSongToPlaylist(song(String.valueOf(i), "/m/" + i + ".mp3"), recent, context);
        }
        // The cap applies to the recent-songs playlist, not to Road, which keeps all 51 songs.
        assertEquals(51, road.getSongs().size());
        assertEquals(50, recent.getSongs().size());
        // Song 0, the oldest, was dropped, so song 1 is now first.
        assertEquals("/m/1.mp3", recent.getSongs().get(0).getPath());
    }

    @Test
    public void favouritesAddContainsRemove() {
        AudioEntity song = song("7", "/m/fav.mp3");
        assertFalse(manager.containsInFavorites(song, context));
        manager.addToFavorites(song, context);
        // Adding the same song twice still leaves one favourite, as the size check below shows.
        manager.addToFavorites(song, context);
        assertTrue(manager.containsInFavorites(song, context));
        assertEquals(1, manager.getFavoritesPlaylist(context).getSongs().size());
        manager.removeFromFavorites(song, context);
        assertFalse(manager.containsInFavorites(song, context));
    }

    @Test
    public void songIsFoundOnlyInThePlaylistsThatContainIt() {
        AudioEntity shared = song("1", "/m/a.mp3");
        manager.createPlaylist("One", Arrays.asList(shared), context, false);
        manager.createPlaylist("Two", Arrays.asList(song("2", "/m/b.mp3")), context, false);
        // Three holds a new object with the same id and path as shared, and it is still found.
        manager.createPlaylist("Three", Arrays.asList(song("3", "/m/c.mp3"), song("1", "/m/a.mp3")), context, false);

        List<?> found = manager.findPlaylistsContaining(shared);
        assertEquals(2, found.size());
        // toString of a found playlist is its name, and the results follow creation order.
        assertEquals("One", found.get(0).toString());
        assertEquals("Three", found.get(1).toString());
    }

    @Test
    public void shuffleKeepsTheCurrentSongFirst() {
        ArrayList<AudioEntity> queue = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            queue.add(song(String.valueOf(i), "/m/" + i + ".mp3"));
        }
        AudioEntity current = queue.get(13);
        MediaUtils.shuffleQueue(queue, 13);
        assertEquals(20, queue.size());
        // The == check means the very same object must be moved to the front, not just an equal
        // song; the size check shows no song was lost or added.
        assertTrue(current == queue.get(0));
    }
}
