/*
 * Drives the online search screen of MainActivity under Robolectric, against the server whose
 * address StandIn.start() returns. setUp opens the search screen by clicking rlSearch and keeps
 * the SearchFragment and its input field. The helpers submit a query, switch result pages and lay
 * out rows, so each test can read suggestions, per-tab items, row bindings and playback state.
 * Results arrive asynchronously, so most checks wait through FakeMediaStore.waitFor. Idling the
 * main looper only runs work that is already posted to it.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.activity.MainActivity;
import com.gardano.mymusicappseven.activity.PlayScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.ads2.TrackKey;
import app.config.ApiConfig;
import app.model.DownloadItem;
import app.songs.ui.SongListAdapter;
import app.service.holder.MusicController;
import testutil.FakeMediaStore;
import testutil.Host;
import testutil.StandIn;
import testutil.TestPlayer;

@RunWith(RobolectricTestRunner.class)
public class OnlineSearchTest {

    MainActivity main;
    SearchFragment search;
    EditText input;
    String base;

    @Before
    public void setUp() throws Exception {
        Application app = Host.fresh();
        // base is kept so tests can build the exact addresses they expect from the same server, as
        // in the download URL and playback checks.
        base = StandIn.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first idle lets the activity's posted startup work finish before the click. The
        // second commits the fragment transaction the click starts; without it, findFragmentByTag
        // would return null.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rlSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        search = (SearchFragment) main.getSupportFragmentManager().findFragmentByTag("SearchFragment");
        input = search.searchInput;
    }

    /**
     * Calls onEditorAction directly with IME_ACTION_SEARCH, the same path as the keyboard's search
     * key. It then idles so work the search posts to the main thread runs before the caller reads
     * results.
     */
    void submit(String text) {
        input.setText(text);
        search.onEditorAction(input, EditorInfo.IME_ACTION_SEARCH, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Renders each suggestion as "rank:name", so rank 1 with name "blue river" becomes "1:blue
     * river" and one list comparison checks both order and text.
     */
    List<String> entries() {
        List<String> names = new ArrayList<>();
        for (TrackKey key : search.entries) {
            names.add(key.rank + ":" + key.name);
        }
        return names;
    }

    /**
     * Selecting the page and idling lets the pager create and attach the fragment before getItem
     * fetches it. The wait ends once progressBar exists and is no longer VISIBLE, which these
     * tests take as the end of the page's load.
     */
    KeywordSearchFragment tab(int index) {
        search.viewPager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        KeywordSearchFragment tab = (KeywordSearchFragment) search.pagerAdapter.getItem(index);
        FakeMediaStore.waitFor(() -> tab.progressBar != null && tab.progressBar.getVisibility() != android.view.View.VISIBLE);
        return tab;
    }

    static List<String> titles(KeywordSearchFragment tab) {
        List<String> titles = new ArrayList<>();
        for (Object item : tab.items) {
            titles.add(((DownloadItem) item).title);
        }
        return titles;
    }

    @Test
    public void suggestionsComeBackWithHistoryFirst() {
        // Submitting "blue river" first records it, so typing "blue" must then put that past query
        // at rank 1, ahead of "blue morning". Waiting for two entries keeps the check from running
        // while only one entry has arrived.
        submit("blue river");
        input.setText("blue");
        FakeMediaStore.waitFor(() -> entries().size() >= 2);
        assertEquals(List.of("1:blue river", "2:blue morning"), entries());
    }

    @Test
    public void eachTabListsTheMatchingItems() {
        submit("blue");
        // Tabs 0 to 2 each expect the same three matches in the same order. Tab 3 expects those
        // three twice over, six items in all.
        assertEquals(List.of("Blue Morning", "Blue River", "Summer Blues"), titles(tab(0)));
        assertEquals(List.of("Blue Morning", "Blue River", "Summer Blues"), titles(tab(1)));
        assertEquals(List.of("Blue Morning", "Blue River", "Summer Blues"), titles(tab(2)));
        assertEquals(List.of("Blue Morning", "Blue River", "Summer Blues", "Blue Morning", "Blue River", "Summer Blues"), titles(tab(3)));
        // These lines tie tab 1's first item to the source "ccmixter" and to a media address under
        // base.
        assertEquals("ccmixter", ((DownloadItem) tab(1).items.get(0)).source);
        assertEquals(base + "/media/1001.wav", ((DownloadItem) tab(1).items.get(0)).downloadUrl);
    }

    @Test
    public void aQueryWithAnAmpersandReachesTheHostsWhole() {
        // The "&" must travel as part of one query, and each of tabs 0 and 1 must return exactly
        // the one title "Rain & Thunder".
        submit("rain & thunder");
        assertEquals(List.of("Rain & Thunder"), titles(tab(0)));
        assertEquals(List.of("Rain & Thunder"), titles(tab(1)));
    }

    @Test
    public void aRecycledRowShowsItsSubtitleAgain() {
        submit("blue");
        KeywordSearchFragment channel = tab(2);
        ((DownloadItem) channel.items.get(0)).timestamp = "";
        // An empty timestamp on item 0 is the case that hides the subtitle. Binding the same
        // holder to item 1 must make it VISIBLE again, which fails if binding only ever sets GONE
        // and relies on fresh views.
        RecyclerView.ViewHolder holder = row(channel, 0);
        android.view.View subtitle = ((SongListAdapter.SongItemHolder) holder).subtitleView;
        channel.adapter.onBindViewHolder(holder, 0);
        assertEquals(android.view.View.GONE, subtitle.getVisibility());
        channel.adapter.onBindViewHolder(holder, 1);
        assertEquals(android.view.View.VISIBLE, subtitle.getVisibility());
    }

    @Test
    public void aChannelTrackWhoseAddressCannotBeFetchedShowsTheFailure() {
        // Pointing ApiConfig.baseUrl at base + "/none?id=" is what makes the address fetch fail in
        // this test. It is set before the search so the later row click reads it.
        ApiConfig.baseUrl = base + "/none?id=";
        submit("river");
        KeywordSearchFragment channel = tab(2);
        row(channel, 0).itemView.performClick();
        // canLoad turning true is taken as the end of the failed fetch. After it, the latest toast
        // must be the audio_deleted text and the item's downloadUrl must still be empty.
        FakeMediaStore.waitFor(() -> channel.adapter.canLoad);
        assertEquals(main.getString(R.string.audio_deleted), ShadowToast.getTextOfLatestToast());
        assertTrue(TextUtils.isEmpty(((DownloadItem) channel.items.get(0)).downloadUrl));
    }

    /**
     * RecyclerView creates view holders only during layout, so the list is measured and laid out
     * at 1000 by 2000 pixels first. findViewHolderForAdapterPosition returns null for any position
     * that was not laid out.
     */
    static RecyclerView.ViewHolder row(KeywordSearchFragment tab, int position) {
        RecyclerView list = tab.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void aHistoryEntryCanBeDeleted() {
        submit("night train");
        // Submitting "night train" stores it in history. Typing "night" then waits until it shows
        // at rank 1, so the long press on row 0 targets it.
        input.setText("night");
        FakeMediaStore.waitFor(() -> entries().contains("1:night train"));
        RecyclerView list = search.resultsList;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The long press opens a confirming AlertDialog whose positive button deletes. The entry
        // must then be gone from both the list and historyDatabase, so removing it only from the
        // list fails.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!entries().contains("1:night train"));
        assertTrue(search.historyDatabase.findTitles("night").isEmpty());
    }

    @Test
    public void aFoundTrackPlays() {
        String address = base + "/download/1002/1002.mp3";
        // The address is built from base and marked playable with TestPlayer, and bindable is
        // called, all before the click that starts playback.
        TestPlayer.playable(address, 3000);
        TestPlayer.bindable();
        submit("river");
        KeywordSearchFragment archive = tab(0);
        assertEquals(List.of("Blue River"), titles(archive));
        RecyclerView list = archive.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The wait ends once MusicController reports this address as the current song's path. Only
        // then are the playing state, the title and the started PlayScreenActivity checked.
        FakeMediaStore.waitFor(() -> address.equals(MusicController.getCurrentSong().getPath()));
        assertTrue(MusicController.isServicePlaying());
        assertEquals("Blue River", MusicController.getCurrentSong().getTitle());
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayScreenActivity.class.getName(), player.getComponent().getClassName());
    }
}
