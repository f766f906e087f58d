/*
 * Searches a list of local songs passed in through the arguments, and lets the user delete or
 * rename entries in the results. onCreateView copies the argument list into allSongs and
 * displayedSongs, then wires the adapter's callbacks and a text watcher; each edit runs
 * filterSongs, which refills the adapter from allSongs. Delete and rename go through the media
 * store. When the store raises a recoverable security error on API 29 and later, they launch the
 * system consent prompt with request code 300 or 301, and selectedEntity and searchQuery carry the
 * pending song and new name across that prompt.
 */
package com.gardano.mymusicappseven.fragment;

import android.app.Activity;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.adapter.LocalSongAdapter;
import com.gardano.mymusicappseven.object.AudioEntity;

import java.util.ArrayList;
import java.util.Iterator;

import app.callbacks.AudioSelectionListener;
import app.search.BaseFragment;
import app.model.Playlist;
import app.model.manager.PlaylistManager;
import app.model.manager.MediaUtils;

public class SearchLocalFragment extends BaseFragment {
  @BindView(R.id.imgSearchBack)
  public ImageView mBack;
  
  @BindView(R.id.exitSearch)
  public ImageView mExit;
  
  @BindView(R.id.edt_search)
  public EditText mEdtSearch;
  
  @BindView(R.id.rvSearchResult)
  public RecyclerView mSearchResult;
  
  public RecyclerView.LayoutManager layoutManager;
  
  public LocalSongAdapter adapter;
  
  public InputMethodManager inputMethodManager;
  
  public View rootView;
  
  /**
   * Starts as a copy of allSongs and is the list handed to the adapter when it is created.
   */
  public ArrayList<AudioEntity> displayedSongs;
  
  @BindView(R.id.txtNoResult)
  public TextView txtNoResult;
  
  /**
   * The full, unfiltered song list that every search scans; onCreateView replaces it with the
   * argument list.
   */
  public ArrayList<AudioEntity> allSongs;
  
  /**
   * Set only by onAudioAction, to the new name of the song being renamed, which onActivityResult
   * reuses for request 301.
   */
  public String searchQuery = "";
  
  /**
   * The song of the last delete or rename request, kept so the retry after the consent prompt acts
   * on the same entry.
   */
  public AudioEntity selectedEntity;
  
  /**
   * Stores the songs as a parcelable list under the "list_search" key, which onCreateView reads
   * back.
   */
  public static SearchLocalFragment newInstance(ArrayList<AudioEntity> list) {
    SearchLocalFragment fragment = new SearchLocalFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList("list_search", list);
    fragment.setArguments(bundle);
    return fragment;
  }
  
  /**
   * Deletes the song's media store row, then drops it from allSongs, favourites and every playlist
   * holding it, and refreshes the adapter.
   */
  public final void deleteSong(AudioEntity entity) {
    try {
      // The row URI is the audio collection URI with the numeric mediaId appended; a non-numeric
      // mediaId throws NumberFormatException, which this method does not catch.
      Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Long.parseLong(entity.mediaId));
      getActivity().getContentResolver().delete(uri, null, null);
      // The adapter has dropped the row; the list that searches read loses it here.
      this.allSongs.remove(entity);
      if (PlaylistManager.getInstance().containsInFavorites(entity, this.context))
        PlaylistManager.getInstance().removeFromFavorites(entity, this.context); 
      PlaylistManager playlistManager = PlaylistManager.getInstance();
      getActivity();
      // The favourites and playlist cleanup run only when the delete call returned without a
      // security error.
      ArrayList<Playlist> arrayList = playlistManager.findPlaylistsContaining(entity);
      if (arrayList.size() > 0)
        for (int i = 0; i < arrayList.size(); i++)
          PlaylistManager.getInstance().removeSongFromPlaylist(entity, arrayList.get(i), getActivity());  
      this.adapter.notifyDataSetChanged();
    } catch (SecurityException securityException) {
      // Below API 29, or for a plain SecurityException, the error is dropped and nothing changes.
      if (Build.VERSION.SDK_INT >= 29 && securityException instanceof RecoverableSecurityException)
        try {
          // Launches the system prompt for write access to this item; the user's answer arrives in
          // onActivityResult with request code 300.
          startIntentSenderForResult(((RecoverableSecurityException)securityException).getUserAction().getActionIntent().getIntentSender(), 300, null, 0, 0, 0, null);
        } catch (Exception exception) {
          Log.e("TAG", "123");
        }  
    } 
  }
  
  /**
   * Renames only on API 26 and later; on older versions this method does nothing, and
   * onAudioAction takes its own path instead.
   */
  public final void renameSong(String paramString, AudioEntity paramAudioEntity) {
    if (Build.VERSION.SDK_INT >= 26)
      try {
        ContentResolver contentResolver = getActivity().getContentResolver();
        Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Long.parseLong(paramAudioEntity.mediaId));
        ContentValues contentValues = new ContentValues();
        contentValues.put("_data", paramAudioEntity.getPath());
        contentValues.put("_display_name", paramString);
        contentResolver.update(uri, contentValues, null, null);
      } catch (SecurityException securityException) {
        if (Build.VERSION.SDK_INT >= 29 && securityException instanceof RecoverableSecurityException)
          try {
            // Same consent flow as deleteSong, but with request code 301 so that onActivityResult
            // repeats the rename.
            startIntentSenderForResult(((RecoverableSecurityException)securityException).getUserAction().getActionIntent().getIntentSender(), 301, null, 0, 0, 0, null);
          } catch (Exception exception) {
            Log.e("TAG", "123");
          }  
      }  
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Retry the delete or rename once the user has granted write access
    if (resultCode == Activity.RESULT_OK && requestCode == 300) {
      deleteSong(this.selectedEntity);
    } else if (resultCode == Activity.RESULT_OK && requestCode == 301) {
      renameSong(this.searchQuery, this.selectedEntity);
    } 
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
    // Everything is built and wired only on the first call; later calls return the cached view
    // untouched, so the lists and listeners survive.
    if (this.rootView == null) {
      this.rootView = paramLayoutInflater.inflate(R.layout.fragment_search_local, paramViewGroup, false);
      ButterKnife.bind(this, this.rootView);
      this.displayedSongs = new ArrayList<>();
      this.allSongs = new ArrayList<>();
      // If the arguments bundle is missing, the exception is printed and both lists stay empty, so
      // the screen shows no songs.
      try {
        this.allSongs = getArguments().getParcelableArrayList("list_search");
        this.displayedSongs.addAll(this.allSongs);
      } catch (Exception exception) {
        exception.printStackTrace();
      } 
      this.layoutManager = new LinearLayoutManager(this.context);
      this.mSearchResult.setLayoutManager(this.layoutManager);
      this.adapter = new LocalSongAdapter(this.displayedSongs, getActivity(), true);
      // onAudioAction handles a rename to the given name; onAudioSelected handles a delete.
      this.adapter.audioSelectionListener = new AudioSelectionListener() {
            @Override
            public void onAudioAction(String name, AudioEntity audioEntity) {
              SearchLocalFragment.this.selectedEntity = audioEntity;
              SearchLocalFragment.this.searchQuery = name;
              String str = audioEntity.getPath();
              boolean bool = false;
              // On API 26 and later renameSong works through the item URI; older versions update
              // the row whose _data column equals the file path, then rescan that file.
              if (Build.VERSION.SDK_INT >= 26) {
                SearchLocalFragment.this.renameSong(name, SearchLocalFragment.this.selectedEntity);
              } else {
                try {
                  ContentResolver contentResolver = SearchLocalFragment.this.getActivity().getContentResolver();
                  ContentValues contentValues = new ContentValues(1);
                  contentValues.put("_display_name", name);
                  contentResolver.update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues, "_data=?", new String[] { str });
                  MediaUtils.scanMediaFile(SearchLocalFragment.this.context, str);
                } catch (Exception exception) {
                  exception.printStackTrace();
                }
              } 
              // The song is taken out of favourites and playlists while it still holds its old
              // title, then added back below after the title changes; bool remembers whether it
              // was a favourite.
              if (PlaylistManager.getInstance().containsInFavorites(SearchLocalFragment.this.selectedEntity, SearchLocalFragment.this.context)) {
                PlaylistManager.getInstance().removeFromFavorites(SearchLocalFragment.this.selectedEntity, SearchLocalFragment.this.context);
                bool = true;
              } 
              PlaylistManager playlistManager = PlaylistManager.getInstance();
              SearchLocalFragment.this.getActivity();
              // This list is kept so the song is re-added to exactly the playlists it was removed
              // from.
              ArrayList<Playlist> arrayList = playlistManager.findPlaylistsContaining(SearchLocalFragment.this.selectedEntity);
              if (arrayList.size() > 0) {
                int j;
                for (j = 0; j < arrayList.size(); j++)
                  PlaylistManager.getInstance().removeSongFromPlaylist(SearchLocalFragment.this.selectedEntity, arrayList.get(j), SearchLocalFragment.this.getActivity());
              } 
              // Only DISPLAY_NAME changes in the store; the file and its path stay.
              SearchLocalFragment.this.selectedEntity.title = name;
              if (bool)
                PlaylistManager.getInstance().addToFavorites(SearchLocalFragment.this.selectedEntity, SearchLocalFragment.this.context); 
              if (arrayList.size() > 0)
                for (int i = 0; i < arrayList.size(); i++)
                  PlaylistManager.getInstance().addSongToPlaylist(SearchLocalFragment.this.selectedEntity, arrayList.get(i), SearchLocalFragment.this.getActivity());  
            }

            @Override
            public void onAudioSelected(AudioEntity param1AudioEntity) {
              SearchLocalFragment.this.selectedEntity = param1AudioEntity;
              SearchLocalFragment.this.deleteSong(param1AudioEntity);
            }
          };
      this.mSearchResult.setAdapter(this.adapter);
      this.mExit.setVisibility(View.GONE);
      this.inputMethodManager = (InputMethodManager)getActivity().getSystemService("input_method");
      // Focus and the keyboard are requested 100 ms later, after onCreateView has returned the
      // view, rather than at once.
      this.mEdtSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
              SearchLocalFragment.this.mEdtSearch.requestFocus();
              SearchLocalFragment.this.inputMethodManager.showSoftInput(SearchLocalFragment.this.mEdtSearch, 0);
            }
          },100L);
      this.mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable param1Editable) {
              // Every edit refilters from the full list; the clear button shows only while the box
              // holds text.
              SearchLocalFragment.filterSongs(SearchLocalFragment.this, param1Editable.toString());
              if (param1Editable.toString().equals("")) {
                SearchLocalFragment.this.mExit.setVisibility(View.GONE);
              } else {
                SearchLocalFragment.this.mExit.setVisibility(View.VISIBLE);
              } 
            }
            
            @Override
            public void beforeTextChanged(CharSequence param1CharSequence, int param1Int1, int param1Int2, int param1Int3) {}
            
            @Override
            public void onTextChanged(CharSequence param1CharSequence, int param1Int1, int param1Int2, int param1Int3) {}
          });
      this.mBack.setOnClickListener(view -> {
        // The keyboard is hidden before leaving so it does not stay open over the previous screen.
        this.inputMethodManager.hideSoftInputFromWindow(this.mEdtSearch.getWindowToken(), 0);
        getActivity().onBackPressed();
      });
      this.mExit.setOnClickListener(view -> {
        // Clearing the text fires the watcher, which refilters with an empty query and so shows
        // every song again.
        this.mEdtSearch.setText("");
        this.mExit.setVisibility(View.GONE);
      });
    } 
    return this.rootView;
  }

  /**
   * Keeps the songs whose title contains the query, ignoring case, and copies them into the
   * adapter's list in place. An empty query matches every title. For example, "LoVe" keeps "Love
   * Story" and "Glove" but drops "Blue".
   */
  public static void filterSongs(SearchLocalFragment fragment, String paramString) {
    try {
      ArrayList<AudioEntity> arrayList = new ArrayList<>();
      Iterator<AudioEntity> iterator = fragment.allSongs.iterator();
      while (iterator.hasNext()) {
        AudioEntity audioEntity = iterator.next();
        // A null title throws here before the adapter is touched, so the catch leaves the previous
        // results showing.
        if (audioEntity.getTitle().toLowerCase().contains(paramString.toLowerCase()))
          arrayList.add(audioEntity); 
      } 
      if (arrayList.size() > 0) {
        fragment.txtNoResult.setVisibility(View.GONE);
      } else {
        fragment.txtNoResult.setVisibility(View.VISIBLE);
      } 
      LocalSongAdapter adapter = fragment.adapter;
      // The adapter's own list is cleared and refilled rather than replaced, then the whole list
      // is redrawn.
      adapter.songs.clear();
      adapter.songs.addAll(arrayList);
      adapter.notifyDataSetChanged();
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
  }
}
