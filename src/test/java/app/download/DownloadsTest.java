/*
 * Robolectric tests that drive MainActivity through its real screens. One test downloads a search
 * result from the StandIn until a DownloadCompleteEvent arrives; the others sort, rename and
 * delete songs on the downloads screen, with the songs placed by FakeMediaStore. Each click that
 * posts work is followed by idling the paused main looper, because otherwise the fragments,
 * dialogs and list updates would not exist yet when the next line looks them up. startMain creates
 * the activity and keeps it in main for the helpers.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.activity.MainActivity;
import com.gardano.mymusicappseven.fragment.AllDownloadFragment;
import com.gardano.mymusicappseven.menu.SongMenu;
import com.gardano.mymusicappseven.object.AudioEntity;

import com.liulishuo.okdownload.OkDownloadProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.model.manager.MediaUtils;
import app.model.manager.PlaylistManager;
import app.search.KeywordSearchFragment;
import app.search.SearchFragment;
import testutil.FakeMediaStore;
import testutil.Host;
import testutil.StandIn;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    MainActivity main;
    File downloads;

    /**
     * Counts completions seen on the default EventBus; a test registers it before the download and
     * unregisters it afterwards, since the default bus is shared by the whole process.
     */
    public static class Completions {
        public int count;

        @Subscribe
        public void onComplete(DownloadCompleteEvent event) {
            count++;
        }
    }

    @Before
    public void setUp() throws Exception {
        Application app = Host.fresh();
        // The MusicDownload folder under the app's storage directory, where the downloads screen
        // is expected to look.
        downloads = new File(MediaUtils.getStorageDirectory(), "MusicDownload");
    }

    MainActivity startMain() {
        // setup() takes the activity through create, start and resume; idling then runs the work
        // those steps posted, so the home views can be clicked.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void aDownloadFromTheStandInEndsAsAFileAndPostsItsCompletion() {
        StandIn.start();
        // the system creates the downloader's provider at start; Robolectric only on first use
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.gardano.mymusicappseven.com.liulishuo.okdownload");
        Completions completions = new Completions();
        EventBus.getDefault().register(completions);
        startMain().findViewById(R.id.rlSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SearchFragment search = (SearchFragment) main.getSupportFragmentManager().findFragmentByTag("SearchFragment");
        search.searchInput.setText("dance");
        // Calls the editor-action handler directly, as the keyboard's search key would.
        search.onEditorAction(search.searchInput, EditorInfo.IME_ACTION_SEARCH, null);
        // Page 1 of the pager is the keyword fragment read below; switching to it and idling lets
        // it attach.
        search.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        KeywordSearchFragment ccmixter = (KeywordSearchFragment) search.pagerAdapter.getItem(1);
        FakeMediaStore.waitFor(() -> ccmixter.items.size() == 1);
        RecyclerView list = ccmixter.recyclerView;
        // The list needs a measured size and a layout before it binds view holders; without them
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgPlay).performClick();
        // The completion event marks the file as finished, so the file checks come after it.
        FakeMediaStore.waitFor(() -> completions.count == 1);
        EventBus.getDefault().unregister(completions);
        // Only names starting with "RainDance_" count, so other files in the folder don't affect
        // the check.
        File[] files = new File(search.downloadDir).listFiles((dir, name) -> name.startsWith("RainDance_"));
        assertEquals(1, files.length);
        // 44 + 2 × 8000 × 2 = 32,044 bytes, so the whole body was written and not just its start.
        assertEquals(44 + 2 * 8000 * 2, files[0].length());
        assertEquals(main.getString(R.string.txt_download_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDownloadsScreenListsTheDownloadFolderInTheChosenOrder() throws Exception {
        FakeMediaStore store = FakeMediaStore.install();
        store.addSong(downloads, "Mango", "A", "X", 200, 5);
        store.addSong(downloads, "Apple", "A", "X", 100, 9);
        store.addSong(downloads, "Kiwi", "A", "X", 300, 7);
        // This song sits in a Music folder beside the storage directory, outside MusicDownload, so
        // it must not be listed.
        store.addSong(new File(MediaUtils.getStorageDirectory().getParentFile(), "Music"), "Elsewhere", "A", "X", 400, 1);
        startMain().findViewById(R.id.rlDownload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AllDownloadFragment screen = (AllDownloadFragment) main.getSupportFragmentManager().findFragmentByTag("AllDownloadFragment");
        // The default order is by name, and the titles keep their ".mp3" ending.
        assertEquals(List.of("Apple.mp3", "Kiwi.mp3", "Mango.mp3"), titles(screen));
        screen.getView().findViewById(R.id.actionbar_sort).performClick();
        screen.sortDateLayout.performClick();
        // The date order, Kiwi, Mango, Apple, matches the fifth addSong value running from 300
        // down to 100.
        assertEquals(List.of("Kiwi.mp3", "Mango.mp3", "Apple.mp3"), titles(screen));
        // A second onResume must keep the chosen order instead of going back to name order.
        screen.onResume();
        assertEquals(List.of("Kiwi.mp3", "Mango.mp3", "Apple.mp3"), titles(screen));
    }

    @Test
    public void aRenamedDownloadKeepsOnePlaylistEntryAndADeletedOneStaysOut() throws Exception {
        FakeMediaStore store = FakeMediaStore.install();
        store.addSong(downloads, "Mango", "A", "X", 200, 5);
        store.addSong(downloads, "Apple", "A", "X", 100, 9);
        store.addSong(downloads, "Kiwi", "A", "X", 300, 7);
        startMain().findViewById(R.id.rlDownload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AllDownloadFragment screen = (AllDownloadFragment) main.getSupportFragmentManager().findFragmentByTag("AllDownloadFragment");
        AudioEntity apple = (AudioEntity) screen.songAdapter.getItems().get(0);
        PlaylistManager manager = PlaylistManager.getInstance();
        manager.getPlaylists();
        manager.createPlaylist("Road", new ArrayList<>(), main, true);
        // The playlist holds Apple before the rename, so the rename must update that one entry
        // rather than add a second one.
        manager.addSongToPlaylist(apple, manager.findPlaylistByName("Road"), main);

        // Renames the item at position 0, Apple in name order, to Pear through the song menu's
        // rename dialog.
        menu(screen, 0).getDialog().findViewById(R.id.rl_rename).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.song_title)).setText("Pear");
        rename.findViewById(R.id.dialog_rename).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<AudioEntity> road = manager.findPlaylistByName("Road").getSongs();
        assertEquals(1, road.size());
        assertEquals("Pear.mp3", road.get(0).getTitle());
        // The entry's path must name a file that still exists after the rename.
        assertTrue(new File(road.get(0).getPath()).exists());

        // Deletes the item at position 1; the final list shows this is Kiwi, so the renamed song
        // kept its place.
        menu(screen, 1).getDialog().findViewById(R.id.rl_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.getView().findViewById(R.id.actionbar_sort).performClick();
        // Sorting by default again brings the list back to name order for the final check.
        screen.sortDefaultLayout.performClick();
        assertEquals(List.of("Mango.mp3", "Pear.mp3"), titles(screen));
    }

    /**
     * Opens the song menu for one row: lays out the list so the row exists, clicks the row's more
     * button, idles, then finds the SongMenu fragment by its tag.
     */
    SongMenu menu(AllDownloadFragment screen, int position) {
        RecyclerView list = screen.recyclerAllDownloadSongs;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imgMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (SongMenu) main.getSupportFragmentManager().findFragmentByTag("SongMenu");
    }

    static List<String> titles(AllDownloadFragment screen) {
        List<String> titles = new ArrayList<>();
        for (Object item : screen.songAdapter.getItems()) {
            titles.add(((AudioEntity) item).getTitle());
        }
        return titles;
    }
}
