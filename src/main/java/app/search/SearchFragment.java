/*
 * Search screen. Typing looks up matching history titles and fetches online suggestions, and the
 * two are merged into a suggestion panel. The keyboard's search action hides the panel, rebuilds
 * the tabbed pager with the query for the four server tabs, and saves the query to history.
 * onCreateView sets up the views, the history database and the entry list once. The listener
 * classes read and change these public fields directly, so onCreateView must run before any text
 * or editor callback.
 */
package app.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.TimeZone;

import app.contract.SearchHost;
import app.util.JsonHelper;
import com.gardano.mymusicappseven.R;
import app.contract.SuggestionFillListener;
import app.contract.SuggestionSelectListener;
import app.contract.SuggestionDeleteListener;
import app.contract.extra.SuggestionTask;
import app.contract.extra.SuggestionsListener;
import app.ads2.TrackKey;
import app.db.HistoryDatabase;
import app.model.manager.MediaUtils;
import app.songs.ui.PlayPagerAdapter;
import app.songs.ui.SuggestionAdapter;

public class SearchFragment extends BaseFragment
      implements TextView.OnEditorActionListener, TextWatcher, SeekBar.OnSeekBarChangeListener,
      SuggestionsListener, SearchHost, SuggestionFillListener, SuggestionSelectListener, SuggestionDeleteListener {

   public RecyclerView resultsList;
   public EditText searchInput;
   public TabLayout tabLayout;
   public ViewPager viewPager;
   public PlayPagerAdapter pagerAdapter;
   public ImageView clearButton;
   public ImageView backButton;
   public FragmentManager fragmentManager;
   public RelativeLayout suggestionsLayout;
   /**
    * Rows behind the suggestion adapter: history titles get rank 1 and online suggestions rank 2.
    * onSuggestionsLoaded clears and refills it in place, and the delete handler removes from it.
    */
   public ArrayList<TrackKey> entries;
   public String[] serverNames = new String[4];
   /** The suggestion host; a setting points it elsewhere. */
   public static String suggestHost = "http://suggestqueries.google.com";
   public InputMethodManager inputMethodManager;
   public SuggestionAdapter listAdapter;
   public View rootView;
   /**
    * Download folder path, taken from the saved setting or defaulting to a MusicDownload folder
    * under the storage root.
    */
   public String downloadDir;
   public HistoryDatabase historyDatabase;
   /**
    * History titles matching the current input. It is replaced on each non-empty edit and merged
    * ahead of the online suggestions.
    */
   public ArrayList<String> historyTitles;

   /**
    * Runs after each edit of the search field. Non-empty text shows the clear button, reloads
    * matching history titles, starts a suggestion request and opens the panel. Empty text only
    * hides the clear button if it is showing.
    */
   @Override public void afterTextChanged(Editable s) {
      try {
         if (!TextUtils.isEmpty(s.toString())) {
            if (clearButton.getVisibility() == View.GONE) {
               clearButton.setVisibility(View.VISIBLE);
            }

            historyTitles.clear();
            historyTitles = this.historyDatabase.findTitles(s.toString());
            SuggestionTask suggestionTask = new SuggestionTask();
            suggestionTask.host = this;
            // The query is URL-encoded as UTF-8, so rock & roll is sent as q=rock+%26+roll.
            suggestionTask.execute(
                  suggestHost + "/complete/search?q=" + URLEncoder.encode(s.toString(), "UTF-8")
                        + "&client=firefox&hl=fr");
            suggestionsLayout.setVisibility(View.VISIBLE);
         } else if (clearButton.getVisibility() == View.VISIBLE) {
            clearButton.setVisibility(View.GONE);
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      
   }

   /**
    * Rebuilds the suggestion rows. Current history matches come first with rank 1, then each
    * online keyword with rank 2 unless an equal entry is already present, and finally the adapter
    * is refreshed.
    */
   @Override
   public void onSuggestionsLoaded(ArrayList<String> keywords) {
      entries.clear();

      {
         for (int i = 0; i < historyTitles.size(); i++) {
            TrackKey entry = new TrackKey();
            entry.name = historyTitles.get(i);
            entry.rank = 1;
            entries.add(entry);
         }
      }

      {
         for (int i = 0; i < keywords.size(); i++) {
            TrackKey entry = new TrackKey();
            entry.name = keywords.get(i);
            entry.rank = 2;

            // Whether a keyword equal to a history title counts as a duplicate depends on how
            // TrackKey defines equals.
            if (!entries.contains(entry)) {
               entries.add(entry);
            }
         }
      }

      if (entries == null) {
         entries = new ArrayList<>();
      }

      listAdapter.notifyDataSetChanged();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The view is built only on the first call; later calls return the cached rootView with its
      // listeners and lists as they were.
      if (this.rootView == null) {
         rootView = inflater.inflate(R.layout.fragment_search, container, false);

         SharedPreferences pref = context.getSharedPreferences("Music_Downloader", 0);
         File file = new File(MediaUtils.getStorageDirectory() + "/MusicDownload");

         // The default download folder is created up front, even when the setting names another
         // directory.
         if (!file.exists()) {
            file.mkdirs();
         }

         downloadDir = pref.getString("KEY_DOWNLOAD_DIR",
               MediaUtils.getStorageDirectory() + "/MusicDownload");

         // Search history
         {
            historyTitles = new ArrayList<>();
            historyDatabase = new HistoryDatabase(context);
            entries = new ArrayList<>();

            Log.i("SQLite", "SearchHistoryDatabase.getAllNotes ... ");
            ArrayList<String> notesList = new ArrayList<>();

            // Reads every History_Title from the table; the later reverse puts the rows returned
            // last at the top.
            SQLiteDatabase db = this.historyDatabase.getWritableDatabase();
            String selectQuery = "SELECT  * FROM History";
            Cursor c = db.rawQuery(selectQuery, null);
            if (c.moveToFirst()) {
               do {
                  notesList.add(c.getString(c.getColumnIndex("History_Title")));
               } while (c.moveToNext());
            }
            c.close();
            db.close();

            this.historyTitles = notesList;
            Collections.reverse(this.historyTitles);
            // The list is recreated before the adapter is built, so the adapter receives the one
            // filled with these rank-1 history rows.
            entries = new ArrayList<>();

            for (int i = 0; i < historyTitles.size(); i++) {
               TrackKey entry = new TrackKey();
               entry.name = historyTitles.get(i);
               entry.rank = 1;
               entries.add(entry);
            }
         }

         tabLayout = rootView.findViewById(R.id.tablayout);
         backButton = rootView.findViewById(R.id.back_button);
         searchInput = rootView.findViewById(R.id.search_edit);
         suggestionsLayout = rootView.findViewById(R.id.suggestions_layout);
         resultsList = rootView.findViewById(R.id.results_list);
         viewPager = rootView.findViewById(R.id.viewpager);
         clearButton = rootView.findViewById(R.id.clear_button);

         // Listeners
         {
            // Each listener object keeps this fragment and reads its view fields on every click.
            clearButton.setOnClickListener(new ClearClickListener(this));
            backButton.setOnClickListener(new BackClickListener(this));
            searchInput.setOnEditorActionListener(this);
            searchInput.addTextChangedListener(this);
            suggestionsLayout.setOnClickListener(new HideSuggestionsListener(this));
         }

         // This cast requires the host activity to be an AppCompatActivity.
         this.fragmentManager = ((AppCompatActivity) getActivity()).getSupportFragmentManager();

         serverNames[0] = "Server 1";
         serverNames[1] = "Server 2";
         serverNames[2] = "Server 3";
         serverNames[3] = "Server 4";

         // The first pager gets a null query; onEditorAction replaces the whole adapter once a
         // search is made.
         this.pagerAdapter = new PlayPagerAdapter(this.fragmentManager, serverNames, null, downloadDir, this);
         this.viewPager.setAdapter(pagerAdapter);
         this.tabLayout.setupWithViewPager(viewPager);
         this.resultsList.setLayoutManager(new GridLayoutManager(context, 1));

         // Adapter
         {
            this.listAdapter = new SuggestionAdapter(entries, context);
            // This fragment receives the select, fill and delete callbacks from the suggestion
            // rows.
            this.listAdapter.selectListener = this;
            this.listAdapter.fillListener = this;
            this.listAdapter.deleteListener = this;
            this.resultsList.setAdapter(listAdapter);
         }

         this.inputMethodManager = (InputMethodManager) context.getSystemService(
               Context.INPUT_METHOD_SERVICE);

         // Posted with a 100 ms delay, so focus and the keyboard are requested after onCreateView
         // has returned the view.
         searchInput.postDelayed(new Runnable() {
            @Override
            public void run() {
               searchInput.requestFocus();
               inputMethodManager.showSoftInput(searchInput, 0);
            }
         }, 100);
      }

      return rootView;
   }

   /**
    * Reacts only to the keyboard's search action and returns true to consume it. Any other action,
    * or an exception during the search, returns false so default handling goes on.
    */
   @Override
   public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      boolean isHandled = false;

      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
         try {
            isHandled = true;
            clearButton.setVisibility(View.VISIBLE);
            suggestionsLayout.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) context.getSystemService(
                  Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            // Each search builds a new pager adapter carrying the query text to the server tabs,
            // and the tabs are re-bound to it.
            this.pagerAdapter = new PlayPagerAdapter(fragmentManager, serverNames,
                  searchInput.getText().toString(), downloadDir, this);
            this.viewPager.setAdapter(this.pagerAdapter);
            this.tabLayout.setupWithViewPager(viewPager);
            // The query is saved both to the SQLite history and through JsonHelper under key 1,
            // after the pager is rebuilt. If a save throws, the new pager stays but the method
            // returns false.
            historyDatabase.saveTitle(searchInput.getText().toString());
            JsonHelper.saveSearchHistory(context, "1", searchInput.getText().toString());
         } catch (Exception ex) {
            ex.printStackTrace();
            isHandled = false;
         }
      }

      return isHandled;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss", Locale.US);
      dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
   }

   @Override public void onStartTrackingTouch(SeekBar seekBar) {
      
   }

   @Override public void onStopTrackingTouch(SeekBar seekBar) {
      
   }

   /**
    * Only afterTextChanged reacts to edits; this and beforeTextChanged do nothing.
    */
   @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      
   }
}
