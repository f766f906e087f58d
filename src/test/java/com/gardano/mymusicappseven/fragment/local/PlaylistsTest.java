/*
 * Covers local playlists, albums and artists. It creates, renames and deletes playlists, adds
 * songs from the song menu, opens album and artist detail screens, renames songs from several
 * screens and plays from menus. setUp loads three songs into FakeMediaStore, opens the local
 * screen and keeps LocalFragment. page switches its pager, shown idles and then looks a fragment
 * up by tag, row lays a list out, and createRoad builds the "Road" playlist that several tests
 * start from. PlaylistManager.playlists is static, so tests null it before reloading.
 */
package com.gardano.mymusicappseven.fragment.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.activity.MainActivity;
import com.gardano.mymusicappseven.fragment.AddToPlayListFragment;
import com.gardano.mymusicappseven.fragment.ChooseSongToPlaylistFragment;
import com.gardano.mymusicappseven.fragment.LocalFragment;
import com.gardano.mymusicappseven.fragment.SearchLocalFragment;
import com.gardano.mymusicappseven.menu.ArtistMenu;
import com.gardano.mymusicappseven.menu.PlaylistMenu;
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

import app.model.Playlist;
import app.model.manager.PlaylistManager;
import app.service.holder.MusicController;
import testutil.FakeMediaStore;
import testutil.Host;
import testutil.TestPlayer;

@RunWith(RobolectricTestRunner.class)
public class PlaylistsTest {

    MainActivity main;
    LocalFragment local;

    @Before
    public void setUp() throws Exception {
        Application app = Host.fresh();
        FakeMediaStore store = FakeMediaStore.install();
        File music = new File(app.getExternalFilesDir(null), "Music");
        // In title order the songs are Alpha, Bravo and Charlie. Ann has Alpha and Bravo on album
        // First, and Bob has Charlie on album Second.
        store.addSong(music, "Bravo", "Ann", "First", 300, 20);
        store.addSong(music, "Alpha", "Ann", "First", 100, 30);
        store.addSong(music, "Charlie", "Bob", "Second", 200, 10);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.rlLocal).performClick();
        idle();
        local = (LocalFragment) main.getSupportFragmentManager().findFragmentByTag("LocalFragment");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    <T extends Fragment> T page(int index) {
        // The cast is unchecked and T comes from the caller's assignment, so a wrong index fails
        // with ClassCastException at the caller. Idling after the switch lets the pager attach the
        // page first.
        local.viewPager.setCurrentItem(index);
        idle();
        return (T) local.pagerAdapter.getItem(index);
    }

    /**
     * RecyclerView creates holders only during layout, so the list is laid out before a position
     * is looked up.
     */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position);
    }

    <T extends Fragment> T shown(String tag) {
        // Idling first commits pending fragment transactions; a lookup by tag before that returns
        // null for a fragment that was just shown.
        idle();
        return (T) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Reads the fragment's playlists field, which includes the Favorites entry that the tab lists
     * first.
     */
    List<String> playlistNames(LocalPlaylistFragment playlists) {
        List<String> names = new ArrayList<>();
        for (Playlist p : playlists.playlists) {
            names.add(p.name);
        }
        return names;
    }

    /**
     * Adds a playlist through the tab's name dialog and then the song chooser. It picks rows 0 and
     * 2, Alpha and Charlie in title order, and imgSelect saves the choice.
     */
    LocalPlaylistFragment createRoad() {
        LocalPlaylistFragment playlists = page(1);
        playlists.imgAdd.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtPlaylistName)).setText("Road");
        dialog.findViewById(R.id.btnOK).performClick();
        ChooseSongToPlaylistFragment choose = shown("ChooseSongToPlaylistFragment");
        row(choose.recyclerSelectSong, 0).itemView.performClick();
        row(choose.recyclerSelectSong, 2).itemView.performClick();
        choose.imgSelect.performClick();
        idle();
        return playlists;
    }

    @Test
    public void aPlaylistCreatedWithChosenSongsShowsInThePlaylistsTab() {
        LocalPlaylistFragment playlists = createRoad();
        assertEquals(List.of("Favorites", "Road"), playlistNames(playlists));
        // Road sits at index 1 because Favorites is listed first, and its songs keep the order in
        // which they were picked.
        Playlist road = playlists.playlists.get(1);
        assertEquals(2, road.getSongs().size());
        assertEquals("Alpha.mp3", road.getSongs().get(0).getTitle());
        assertEquals("Charlie.mp3", road.getSongs().get(1).getTitle());
    }

    @Test
    public void aPlaylistRenamedFromTheTabShowsItsNewNameAndTakesSongs() {
        LocalPlaylistFragment playlists = createRoad();
        // Long-pressing row 1 (Road) opens PlaylistMenu. The new name is typed into editTextInput
        // and confirmed.
        row(playlists.recyclerPlaylist, 1).itemView.performLongClick();
        ((PlaylistMenu) shown("PlaylistMenu")).rlRename.performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.editTextInput)).setText("Trip");
        rename.findViewById(R.id.buttonConfirm).performClick();
        idle();
        assertEquals(List.of("Favorites", "Trip"), playlistNames(playlists));
        row(playlists.recyclerPlaylist, 1).itemView.performLongClick();
        ((PlaylistMenu) shown("PlaylistMenu")).rlAddSong.performClick();
        // Opening the song chooser afterwards must hand it the renamed playlist, so a stale copy
        // still named "Road" fails here.
        ChooseSongToPlaylistFragment choose = shown("ChooseSongToPlaylistFragment");
        assertEquals("Trip", choose.playlistData.name);
        // Nulling the static list and reloading reads the playlists back from storage, so this
        // checks the saved name. Favorites is not part of this list, which is why Trip is at index
        // 0.
        PlaylistManager.playlists = null;
        PlaylistManager.getInstance().loadPlaylists(main);
        assertEquals("Trip", PlaylistManager.playlists.get(0).name);
    }

    @Test
    public void aPlaylistIsDeleted() {
        LocalPlaylistFragment playlists = createRoad();
        row(playlists.recyclerPlaylist, 1).itemView.performLongClick();
        PlaylistMenu menu = shown("PlaylistMenu");
        // The delete goes through a confirming AlertDialog. Afterwards the tab shows only
        // Favorites, and the reloaded list is empty because it never holds Favorites.
        menu.rlDelete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("Favorites"), playlistNames(playlists));
        PlaylistManager.playlists = null;
        PlaylistManager.getInstance().loadPlaylists(main);
        assertEquals(0, PlaylistManager.playlists.size());
    }

    @Test
    public void aSongIsAddedToAPlaylistFromTheSongMenuOnce() {
        // Road is created directly, and the test relies on it being row 0 of the add-to-playlist
        // list.
        PlaylistManager.getInstance().createPlaylist("Road", new ArrayList<>(), main, true);
        LocalSongsFragment songs = page(0);
        // The same song is added twice: duplicateFound must be false after the first attempt and
        // true after the second, and Road must end with one song.
        for (int attempt = 0; attempt < 2; attempt++) {
            row(songs.recyclerSongs, 0).itemView.findViewById(R.id.imgMore).performClick();
            SongMenu menu = shown("SongMenu");
            menu.getDialog().findViewById(R.id.rl_add_to_playlist).performClick();
            AddToPlayListFragment add = shown("AddToPlayListFragment");
            row(add.recyclerAddtoplaylist, 0).itemView.performClick();
            idle();
            assertEquals(attempt == 1, PlaylistManager.getInstance().duplicateFound);
        }
        assertEquals(1, PlaylistManager.getInstance().findPlaylistByName("Road").getSongs().size());
    }

    static List<String> titles(ArrayList<AudioEntity> songs) {
        List<String> titles = new ArrayList<>();
        for (AudioEntity song : songs) {
            titles.add(song.getTitle());
        }
        return titles;
    }

    @Test
    public void albumsAndArtistsListTheirSongs() {
        // Albums come out First then Second. First's count text is "2 " plus the tracks string,
        // and its detail lists Alpha and Bravo.
        LocalAlbumFragment albums = page(2);
        assertEquals(2, albums.albums.size());
        assertEquals("First", albums.albums.get(0).albumName);
        assertEquals("2 " + main.getString(R.string.tracks), albums.albums.get(0).songCount);
        row(albums.recyclerView, 0).itemView.performClick();
        DetailLocalAlbumFragment album = shown("DetailLocalAlbumFragment");
        assertEquals(List.of("Alpha.mp3", "Bravo.mp3"), titles(album.songAdapter.getSongs()));

        // Artists come out Ann then Bob, and Bob's detail lists only Charlie.
        LocalArtistFragment artists = page(3);
        assertEquals(2, artists.artists.size());
        assertEquals("Bob", artists.artists.get(1).artist);
        row(artists.recyclerLocalArtist, 1).itemView.performClick();
        DetailLocalArtistFragment artist = shown("DetailLocalArtistFragment");
        assertEquals(List.of("Charlie.mp3"), titles(artist.songAdapter.getSongs()));
    }

    SongMenu songMenu(RecyclerView list, int position) {
        row(list, position).itemView.findViewById(R.id.imgMore).performClick();
        return shown("SongMenu");
    }

    void rename(RecyclerView list, int position, String name) {
        songMenu(list, position).getDialog().findViewById(R.id.rl_rename).performClick();
        idle();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.song_title)).setText(name);
        rename.findViewById(R.id.dialog_rename).performClick();
        idle();
    }

    @Test
    public void songsRenamedFromTheAlbumArtistAndSearchScreensKeepOnePlaylistEntryEach() {
        // All three songs go into Road. One is then renamed from the artist detail (Charlie to
        // Xray), one from the album detail (Alpha to Zulu) and one from the search opened on that
        // album (row 1, to Yankee). Road must end with exactly these three new titles and every
        // path must still be a file, so no rename may add a second entry or leave the old one
        // behind.
        PlaylistManager manager = PlaylistManager.getInstance();
        manager.createPlaylist("Road", new ArrayList<>(), main, true);
        for (Object song : ((LocalSongsFragment) page(0)).songAdapter.getItems()) {
            manager.addSongToPlaylist((AudioEntity) song, manager.findPlaylistByName("Road"), main);
        }
        LocalArtistFragment artists = page(3);
        row(artists.recyclerLocalArtist, 1).itemView.performClick();
        rename(((DetailLocalArtistFragment) shown("DetailLocalArtistFragment")).recyclerView, 0, "Xray");
        LocalAlbumFragment albums = page(2);
        row(albums.recyclerView, 0).itemView.performClick();
        DetailLocalAlbumFragment album = shown("DetailLocalAlbumFragment");
        rename(album.recyclerView, 0, "Zulu");
        album.getView().findViewById(R.id.btn_search).performClick();
        rename(((SearchLocalFragment) shown("SearchLocalFragment")).mSearchResult, 1, "Yankee");
        List<String> titles = new ArrayList<>();
        for (AudioEntity song : manager.findPlaylistByName("Road").getSongs()) {
            titles.add(song.getTitle());
            assertTrue(new File(song.getPath()).exists());
        }
        assertEquals(List.of("Xray.mp3", "Zulu.mp3", "Yankee.mp3"), titles);
    }

    @Test
    public void aSongDeletedInTheLocalSearchStaysOutOfIt() {
        // The search is opened from album First's detail, and its row 0 is deleted after the
        // confirming dialog. Typing "a" then filters again, and only Bravo may come back, so the
        // deleted song must not reappear in the search's list.
        LocalAlbumFragment albums = page(2);
        row(albums.recyclerView, 0).itemView.performClick();
        ((DetailLocalAlbumFragment) shown("DetailLocalAlbumFragment")).getView().findViewById(R.id.btn_search).performClick();
        SearchLocalFragment search = shown("SearchLocalFragment");
        songMenu(search.mSearchResult, 0).getDialog().findViewById(R.id.rl_delete).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        search.mEdtSearch.setText("a");
        assertEquals(List.of("Bravo.mp3"), titles(search.displayedSongs));
    }

    @Test
    public void theArtistMenuPlaysTheArtistsSongsWithTheirArtistAndAlbum() {
        // Only Ann's songs, Alpha and Bravo, are marked playable, and row 0 of the artists page is
        // Ann. rlPlayAll on her ArtistMenu must queue both songs, each entry carrying its artist
        // and album.
        for (String title : new String[]{"Alpha", "Bravo"}) {
            TestPlayer.playable(new File(new File(main.getExternalFilesDir(null), "Music"), title + ".mp3").getAbsolutePath(), 60000);
        }
        TestPlayer.bindable();
        LocalArtistFragment artists = page(3);
        row(artists.recyclerLocalArtist, 0).itemView.findViewById(R.id.img_item_more).performClick();
        ((ArtistMenu) shown("ArtistMenu")).rlPlayAll.performClick();
        idle();
        assertEquals(2, MusicController.getQueue().size());
        AudioEntity first = MusicController.getQueue().get(0);
        assertEquals("Ann", first.artist);
        assertEquals("First", first.album);
    }

    @Test
    public void playAllFromADetailScreenFillsTheQueue() {
        // btn_play on album First's detail must queue its two songs, start playback and leave the
        // shuffle mode at 1.
        for (String title : new String[]{"Alpha", "Bravo", "Charlie"}) {
            TestPlayer.playable(new File(new File(main.getExternalFilesDir(null), "Music"), title + ".mp3").getAbsolutePath(), 60000);
        }
        TestPlayer.bindable();
        LocalAlbumFragment albums = page(2);
        row(albums.recyclerView, 0).itemView.performClick();
        DetailLocalAlbumFragment album = shown("DetailLocalAlbumFragment");
        album.getView().findViewById(R.id.btn_play).performClick();
        idle();
        assertEquals(2, MusicController.getQueue().size());
        assertTrue(MusicController.isServicePlaying());
        assertEquals(1, MusicController.getShuffleMode());
    }
}
