/*
 * Exercises the local songs page: its sort orders, search filtering, playing from a row, and
 * renaming, deleting and favouriting through the song menu. The effects are checked in the list,
 * the FakeMediaStore rows, PlaylistManager and MusicController. setUp adds three songs named
 * Bravo, Alpha and Charlie to a Music folder, opens the local screen with rlLocal, and takes page
 * 0 of its pager as the LocalSongsFragment. titles reads the adapter's current items, and row lays
 * out the list so that view holders exist. Titles come back as the name given to addSong plus
 * ".mp3".
 */
package com.gardano.mymusicappseven.fragment.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.activity.MainActivity;
import com.gardano.mymusicappseven.activity.PlayScreenActivity;
import com.gardano.mymusicappseven.fragment.LocalFragment;
import com.gardano.mymusicappseven.menu.PlayQueue;
import com.gardano.mymusicappseven.menu.SongMenu;
import com.gardano.mymusicappseven.object.AudioEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.model.manager.PlaylistManager;
import app.service.holder.MusicController;
import testutil.FakeMediaStore;
import testutil.Host;
import testutil.TestPlayer;

@RunWith(RobolectricTestRunner.class)
public class LocalSongsTest {

    FakeMediaStore store;
    MainActivity main;
    LocalSongsFragment songs;
    File music;

    @Before
    public void setUp() throws Exception {
        Application app = Host.fresh();
        store = FakeMediaStore.install();
        music = new File(app.getExternalFilesDir(null), "Music");
        // The last two values differ per song so the orderings can be told apart. For Bravo, Alpha
        // and Charlie, the fourth value is 300, 100, 200 and the fifth is 20, 30, 10.
        store.addSong(music, "Bravo", "Ann", "First", 300, 20);
        store.addSong(music, "Alpha", "Ann", "First", 100, 30);
        store.addSong(music, "Charlie", "Bob", "Second", 200, 10);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rlLocal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LocalFragment local = (LocalFragment) main.getSupportFragmentManager().findFragmentByTag("LocalFragment");
        songs = (LocalSongsFragment) local.pagerAdapter.getItem(0);
    }

    /**
     * Reads the adapter's items rather than the views, so it reflects filtering and sorting
     * without needing a layout.
     */
    List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (Object item : songs.songAdapter.getItems()) {
            titles.add(((AudioEntity) item).getTitle());
        }
        return titles;
    }

    /**
     * RecyclerView creates holders only for laid-out positions, so the list is laid out at 1000 by
     * 2000 pixels first; otherwise findViewHolderForAdapterPosition returns null.
     */
    RecyclerView.ViewHolder row(int position) {
        RecyclerView list = songs.recyclerSongs;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void songsTabListsTheSongsInTheChosenOrder() {
        // The default order is by title. filterRow3 gives Bravo, Charlie, Alpha, the fourth
        // addSong value descending (300, 200, 100). filterRow6 gives Charlie, Bravo, Alpha, the
        // fifth value ascending (10, 20, 30).
        assertEquals(List.of("Alpha.mp3", "Bravo.mp3", "Charlie.mp3"), titles());
        songs.getView().findViewById(R.id.imgFilter).performClick();
        songs.filterRow3.performClick();
        assertEquals(List.of("Bravo.mp3", "Charlie.mp3", "Alpha.mp3"), titles());
        songs.filterRow6.performClick();
        assertEquals(List.of("Charlie.mp3", "Bravo.mp3", "Alpha.mp3"), titles());
        // the chosen order is kept for the next load
        songs.loadSongs();
        assertEquals(List.of("Charlie.mp3", "Bravo.mp3", "Alpha.mp3"), titles());
    }

    @Test
    public void closingTheLocalScreenTakesItsPagesWithIt() {
        // Popping the back stack removes LocalFragment. No LocalSongsFragment may remain in the
        // activity's fragment manager afterwards, so the test fails if a pager page outlives the
        // screen that holds it.
        main.getSupportFragmentManager().popBackStackImmediate();
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            assertFalse(fragment instanceof LocalSongsFragment);
        }
    }

    @Test
    public void searchNarrowsTheList() {
        EditText search = songs.getView().findViewById(R.id.edt_search);
        // "ha" occurs in Alpha and Charlie but not in Bravo, and clearing the text must bring back
        // all three.
        search.setText("ha");
        assertEquals(List.of("Alpha.mp3", "Charlie.mp3"), titles());
        search.setText("");
        assertEquals(3, titles().size());
    }

    @Test
    public void tappingASongOpensThePlayerWithThatQueue() {
        // Every path is marked playable before the click. Row 1 is Bravo in the default order, so
        // the queue must hold all three songs with Bravo current, and PlayScreenActivity must be
        // started.
        for (Object item : songs.songAdapter.getItems()) {
            TestPlayer.playable(((AudioEntity) item).getPath(), 180000);
        }
        TestPlayer.bindable();
        row(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayScreenActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(3, MusicController.getQueue().size());
        assertEquals("Bravo.mp3", MusicController.getCurrentSong().getTitle());
        assertTrue(MusicController.isServicePlaying());
    }

    /**
     * The menu is opened from the row's imgMore and looked up under the "SongMenu" tag only after
     * idling, since the fragment is added by a transaction that commits on the looper.
     */
    SongMenu openMenu(int position) {
        row(position).itemView.findViewById(R.id.imgMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (SongMenu) main.getSupportFragmentManager().findFragmentByTag("SongMenu");
    }

    @Test
    public void renameAndDeleteReachTheMediaStore() {
        // Renaming row 0 (Alpha) to "Zulu" must leave exactly one store row whose display name is
        // "Zulu.mp3".
        rename(0, "Zulu");
        try (Cursor c = store.rows("_display_name = ?", "Zulu.mp3")) {
            assertEquals(1, c.getCount());
        }

        // Position 1 is expected to still be Bravo, so the renamed row stays at position 0 instead
        // of the list re-sorting. Confirming the delete must leave two store rows, none titled
        // Bravo, and drop Bravo from the list.
        SongMenu menu = openMenu(1);
        menu.getDialog().findViewById(R.id.rl_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        try (Cursor c = store.rows(null)) {
            assertEquals(2, c.getCount());
        }
        try (Cursor c = store.rows("title = ?", "Bravo")) {
            assertEquals(0, c.getCount());
        }
        assertFalse(titles().contains("Bravo.mp3"));
    }

    /**
     * The new name is typed without an extension, and the tests expect the stored title to end in
     * ".mp3".
     */
    void rename(int position, String name) {
        openMenu(position).getDialog().findViewById(R.id.rl_rename).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.song_title)).setText(name);
        rename.findViewById(R.id.dialog_rename).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRenamedSongKeepsItsFileAndOneEntryInItsPlaylist() {
        // The playlist entry comes from the same AudioEntity that is renamed. After the rename the
        // playlist must still hold one entry titled "Zulu.mp3", and both it and the original
        // object must keep the old path with the file still on disk. A rename therefore changes
        // the title only.
        AudioEntity alpha = (AudioEntity) songs.songAdapter.getItems().get(0);
        String path = alpha.getPath();
        PlaylistManager manager = PlaylistManager.getInstance();
        // The return value is unused; the call is made before createPlaylist for its effect on the
        // manager.
        manager.getPlaylists();
        manager.createPlaylist("Road", new ArrayList<>(), main, true);
        manager.addSongToPlaylist(alpha, manager.findPlaylistByName("Road"), main);
        rename(0, "Zulu");
        List<AudioEntity> road = manager.findPlaylistByName("Road").getSongs();
        assertEquals(1, road.size());
        assertEquals("Zulu.mp3", road.get(0).getTitle());
        assertEquals(path, road.get(0).getPath());
        assertEquals(path, alpha.getPath());
        assertTrue(new File(path).exists());
    }

    @Test
    public void aSongRenamedInThePlayQueueKeepsOneEntryInItsPlaylist() {
        for (Object item : songs.songAdapter.getItems()) {
            TestPlayer.playable(((AudioEntity) item).getPath(), 180000);
        }
        TestPlayer.bindable();
        PlaylistManager manager = PlaylistManager.getInstance();
        manager.getPlaylists();
        manager.createPlaylist("Road", new ArrayList<>(), main, true);
        manager.addSongToPlaylist((AudioEntity) songs.songAdapter.getItems().get(0), manager.findPlaylistByName("Road"), main);
        row(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The player intent started by the row click is not launched here, so PlayScreenActivity
        // is built directly. Its own fragment manager then holds PlayQueue and SongMenu.
        PlayScreenActivity player = Robolectric.buildActivity(PlayScreenActivity.class).setup().get();
        player.findViewById(R.id.img_show_list_song).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView queue = ((PlayQueue) player.getSupportFragmentManager().findFragmentByTag("PlayQueue")).recyclerQueue;
        queue.measure(0, 0);
        queue.layout(0, 0, 1000, 2000);
        queue.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SongMenu menu = (SongMenu) player.getSupportFragmentManager().findFragmentByTag("SongMenu");
        menu.getDialog().findViewById(R.id.rl_rename).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.song_title)).setText("Zulu");
        rename.findViewById(R.id.dialog_rename).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<AudioEntity> road = manager.findPlaylistByName("Road").getSongs();
        assertEquals(1, road.size());
        assertEquals("Zulu.mp3", road.get(0).getTitle());
        assertTrue(new File(road.get(0).getPath()).exists());
    }

    @Test
    public void aSongDeletedAfterConsentLeavesTheSearch() {
        // the delete that a consent prompt held back is done again on its result
        songs.selectedSong = (AudioEntity) songs.songAdapter.getItems().get(0);
        // Request code 300 with RESULT_OK is the result the held-back delete waits for. Every
        // title contains "a", so a search returning only Bravo and Charlie shows that Alpha also
        // left the search's data.
        songs.onActivityResult(300, android.app.Activity.RESULT_OK, null);
        ((EditText) songs.getView().findViewById(R.id.edt_search)).setText("a");
        assertEquals(List.of("Bravo.mp3", "Charlie.mp3"), titles());
    }

    @Test
    public void addToFavouritesKeepsTheSongInTheFavourites() {
        // Adding row 0 to the favourites must make containsInFavorites true, and the favourites
        // playlist must carry the R.string.favorites text as its name.
        AudioEntity first = (AudioEntity) songs.songAdapter.getItems().get(0);
        SongMenu menu = openMenu(0);
        menu.getDialog().findViewById(R.id.rl_add_to_favorites).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PlaylistManager.getInstance().containsInFavorites(first, main));
        assertEquals(main.getString(R.string.favorites), PlaylistManager.getInstance().getFavoritesPlaylist(main).name);
    }
}
