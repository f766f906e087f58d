/*
 * Lists the device's music files from MediaStore and lets the user search them by title, sort them
 * six ways, and delete or rename them; a native ad may be placed in the list. onCreateView builds
 * everything once: preferences, the remote ad config, the sort sheet, the two song lists and the
 * adapter, then loads songs if storage permission is granted. allSongs holds every loaded song in
 * the current sort order. adapterItems is what the adapter shows; it is rebuilt from allSongs on
 * load, search and sort, and may get an ad at index 2. A delete or rename that hits a recoverable
 * permission error asks the user, and onActivityResult retries it with the song kept in
 * selectedSong.
 */
package com.gardano.mymusicappseven.fragment.local;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.adapter.SongAdsAdapter;
import com.gardano.mymusicappseven.object.AudioEntity;
import com.gardano.mymusicappseven.object.MediaObject;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Collections;

import app.ads2.NativeAdHolder;
import app.callbacks.AudioSelectionListener;
import app.download.AdConfig;
import app.download.RemoteConfigLoader;
import app.model.Playlist;
import app.model.Position;
import app.model.manager.MediaUtils;
import app.model.manager.PlaylistManager;
import app.search.BaseFragment;
import app.service.holder.MusicController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalSongsFragment extends BaseFragment {
    public View rootView;

    @BindView(R.id.reclerSongs)
    public RecyclerView recyclerSongs;

    public AdConfig adManager;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;

    @BindView(R.id.edt_search)
    public EditText mEdtSearch;
    @BindView(R.id.exitSearch)
    public ImageView mExit;
    public BottomSheetDialog filterDialog;

    public RelativeLayout filterRow1, filterRow2, filterRow3, filterRow4, filterRow5, filterRow6;
    public RadioButton radioFilter1, radioFilter2, radioFilter3, radioFilter4, radioFilter5, radioFilter6;

    /**
     * The complete, sorted song list; search and every sort read from it rather than from the
     * adapter, which may be filtered or hold an ad.
     */
    public ArrayList<AudioEntity> allSongs;
    /**
     * Typed Object because it holds both AudioEntity rows and NativeAdHolder entries.
     */
    public ArrayList<Object> adapterItems;
    public SongAdsAdapter songAdapter;
    /**
     * The new name and the song are kept across the permission prompt, so onActivityResult can
     * retry with the same arguments.
     */
    public String pendingFileName = "";
    public AudioEntity selectedSong;

    /**
     * Matching is a case-insensitive substring test on the title, so "BEAT" finds "heartbeat.mp3",
     * and an empty query matches every song. The adapter's items are replaced wholesale, which
     * drops any ad row.
     */
    public void filterSongs(String searchText) {

        // Any exception, such as one from a null title, is raised before the adapter is touched,
        // so the adapter keeps its items and the error is only printed.
        try {
            ArrayList<AudioEntity> filteredSongs = new ArrayList<>();
            for (AudioEntity song : allSongs) {
                if (song.getTitle().toLowerCase().contains(searchText.toLowerCase())) {
                    filteredSongs.add(song);
                }
            }
            songAdapter.items.clear();
            songAdapter.items.addAll(filteredSongs);
            songAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void deleteSong(AudioEntity song) {
        try {
            // The MediaStore row is addressed by its numeric _ID, which mediaId holds as a string.
            Uri mediaContentUri = ContentUris.withAppendedId(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    Long.parseLong(song.mediaId));
            getActivity().getContentResolver().delete(mediaContentUri, null, null);
            // The adapter has dropped the row; the full list, which search and sorting read, loses
            // it here.
            allSongs.remove(song);
            // The song is also taken out of favorites and out of each playlist that holds it, so
            // none of them keeps an entry for the deleted file.
            if (PlaylistManager.getInstance().containsInFavorites(song, context)) {
                PlaylistManager.getInstance().removeFromFavorites(song, context);
            }
            ArrayList<Playlist> playlists = PlaylistManager.getInstance().findPlaylistsContaining(song);
            if (playlists.size() > 0) {
                for (int j = 0; j < playlists.size(); j++) {
                    PlaylistManager.getInstance().removeSongFromPlaylist(song, playlists.get(j), getActivity());
                }
            }
            songAdapter.notifyDataSetChanged();
        } catch (SecurityException exception) {
            // On Android 10+ the user has to grant write access first; the result comes back in onActivityResult
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && exception instanceof RecoverableSecurityException) {
                try {
                    RecoverableSecurityException recoverableSecurityException = (RecoverableSecurityException) exception;
                    PendingIntent intents = recoverableSecurityException.getUserAction().getActionIntent();
                    // Request code 300 routes the user's answer to the delete retry in
                    // onActivityResult.
                    startIntentSenderForResult(
                            intents.getIntentSender(), 300, null, 0, 0, 0, null);
                } catch (Exception e) {
                    Log.e("TAG", "123");
                }
            }

        }
    }

    public final void loadSongs() {

        // Both lists are emptied first, so a reload replaces the songs rather than appending to
        // them.
        adapterItems.clear();
        allSongs.clear();
        adapterItems.clear();

        // IS_MUSIC != 0 keeps only files that MediaStore marks as music. Rows come back ordered by
        // file name, and that order stays when the saved option is not 1 to 6.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DATE_MODIFIED
        }, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.DISPLAY_NAME + " ASC");

        if (cursor != null) {
            while (cursor.moveToNext()) {
                AudioEntity song = new AudioEntity();
                // Column indexes follow the projection order: 0 name, 1 path, 2 size, 3 artist, 4
                // duration, 5 album, 6 album id, 7 _ID, 8 modification date.
                song.mediaId = cursor.getString(7);
                song.title = cursor.getString(0);
                song.path = cursor.getString(1);
                try {
                    // A size that does not parse as a long, including a null one, falls back to 0.
                    song.size = Long.parseLong(cursor.getString(2));
                } catch (Exception e) {
                    e.printStackTrace();
                    song.size = 0L;
                }
                if (cursor.getString(3) == null) {
                    song.artist = "unknown";
                } else {
                    song.artist = cursor.getString(3);
                }

                song.duration = cursor.getInt(4);
                song.album = cursor.getString(5);
                song.albumId = cursor.getString(6);
                // dateAdded is filled from DATE_MODIFIED, so any comparator that reads dateAdded
                // sees the last modification time.
                song.dateAdded = cursor.getInt(8);

                allSongs.add(song);
            }
            cursor.close();
        }
        // This is the option saved by applySortFilterN, and it defaults to 1. Options 1 and 2 use
        // the title comparators, 3 and 4 the date ones, and 5 and 6 the size ones.
        int filterOption = preferences.getInt("filter", 1);
        switch (filterOption) {

            case 1:
                Collections.sort(allSongs, MediaObject.titleAscComparator);
                break;
            case 2:
                Collections.sort(allSongs, MediaObject.titleDescComparator);
                break;
            case 3:
                Collections.sort(allSongs, MediaObject.dateDescComparator);
                break;
            case 4:
                Collections.sort(allSongs, MediaObject.dateAscComparator);
                break;
            case 5:
                Collections.sort(allSongs, MediaObject.sizeDescComparator);
                break;
            case 6:
                Collections.sort(allSongs, MediaObject.sizeAscComparator);
                break;

            default:
                break;
        }
        // The ad is requested only after adapterItems is filled, because it is inserted only once
        // at least three items exist.
        adapterItems.addAll(allSongs);
        loadNativeAd();
    }

    /**
     * Each applySortFilterN re-sorts the full list and shows it in the adapter, which drops any
     * search result and ad. It then ticks only radio N, saves N under "filter" for loadSongs,
     * requests a fresh ad and closes the sheet.
     */
    public void applySortFilter1(View view) {
        Collections.sort(allSongs, MediaObject.titleAscComparator);
        songAdapter.getItems().clear();
        songAdapter.getItems().addAll(allSongs);
        songAdapter.notifyDataSetChanged();
        radioFilter1.setChecked(true);
        radioFilter2.setChecked(false);
        radioFilter3.setChecked(false);
        radioFilter4.setChecked(false);
        radioFilter5.setChecked(false);
        radioFilter6.setChecked(false);
        preferencesEditor.putInt("filter", 1);
        // commit() writes synchronously, so the choice is stored before the ad request and the
        // dismissal.
        preferencesEditor.commit();
        loadNativeAd();
        filterDialog.dismiss();
    }

    /**
     * Option 2 matches case 2 in loadSongs, so this order is restored on the next reload.
     */
    public void applySortFilter2(View view) {
        Collections.sort(allSongs, MediaObject.titleDescComparator);
        songAdapter.getItems().clear();
        songAdapter.getItems().addAll(allSongs);
        songAdapter.notifyDataSetChanged();
        radioFilter1.setChecked(false);
        radioFilter2.setChecked(true);
        radioFilter3.setChecked(false);
        radioFilter4.setChecked(false);
        radioFilter5.setChecked(false);
        radioFilter6.setChecked(false);
        preferencesEditor.putInt("filter", 2);
        preferencesEditor.commit();
        loadNativeAd();
        filterDialog.dismiss();

    }

    /**
     * Option 3 matches case 3 in loadSongs; the date it compares comes from DATE_MODIFIED.
     */
    public void applySortFilter3(View view) {

        Collections.sort(allSongs, MediaObject.dateDescComparator);
        songAdapter.getItems().clear();
        songAdapter.getItems().addAll(allSongs);
        songAdapter.notifyDataSetChanged();
        radioFilter1.setChecked(false);
        radioFilter2.setChecked(false);
        radioFilter3.setChecked(true);
        radioFilter4.setChecked(false);
        radioFilter5.setChecked(false);
        radioFilter6.setChecked(false);
        preferencesEditor.putInt("filter", 3);
        preferencesEditor.commit();
        loadNativeAd();
        filterDialog.dismiss();
    }

    /**
     * Saved as 4, which loadSongs maps back to dateAscComparator.
     */
    public void applySortFilter4(View view) {
        Collections.sort(allSongs, MediaObject.dateAscComparator);
        songAdapter.getItems().clear();
        songAdapter.getItems().addAll(allSongs);
        songAdapter.notifyDataSetChanged();
        radioFilter1.setChecked(false);
        radioFilter2.setChecked(false);
        radioFilter3.setChecked(false);
        radioFilter4.setChecked(true);
        radioFilter5.setChecked(false);
        radioFilter6.setChecked(false);
        preferencesEditor.putInt("filter", 4);
        preferencesEditor.commit();
        loadNativeAd();
        filterDialog.dismiss();
    }

    public void applySortFilter5(View view) {

        Collections.sort(allSongs, MediaObject.sizeDescComparator);
        songAdapter.getItems().clear();
        songAdapter.getItems().addAll(allSongs);
        songAdapter.notifyDataSetChanged();
        radioFilter1.setChecked(false);
        radioFilter2.setChecked(false);
        radioFilter3.setChecked(false);
        radioFilter4.setChecked(false);
        radioFilter5.setChecked(true);
        radioFilter6.setChecked(false);
        preferencesEditor.putInt("filter", 5);
        preferencesEditor.commit();
        loadNativeAd();
        filterDialog.dismiss();

    }

    public void applySortFilter6(View view) {

        Collections.sort(allSongs, MediaObject.sizeAscComparator);
        songAdapter.getItems().clear();
        songAdapter.getItems().addAll(allSongs);
        songAdapter.notifyDataSetChanged();
        radioFilter1.setChecked(false);
        radioFilter2.setChecked(false);
        radioFilter3.setChecked(false);
        radioFilter4.setChecked(false);
        radioFilter5.setChecked(false);
        radioFilter6.setChecked(true);
        preferencesEditor.putInt("filter", 6);
        preferencesEditor.commit();
        loadNativeAd();
        filterDialog.dismiss();

    }

    // Inserts a native ad as the third list item
    public final void loadNativeAd() {
        // When native ads are switched off in the remote config, no request is made and the list
        // stays without an ad.
        if(adManager.nativeEnabled) {

            AdLoader adLoader = new AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000")
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            NativeAdHolder adHolder = new NativeAdHolder(nativeAd);

                            // The callback can arrive after search or sort has rebuilt the list,
                            // so it checks again. With 10 songs, the ad becomes row 3 and songs 3
                            // to 10 shift down one; with 2 songs, or an ad already at index 2, it
                            // is not inserted.
                            if (songAdapter.items.size() >= 3 && !(songAdapter.items.get(2) instanceof NativeAdHolder)) {
                                songAdapter.items.add(2, adHolder);
                                songAdapter.notifyDataSetChanged();
                            }
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // A failed load is only logged; the list keeps its songs without an
                            // ad.
                            Log.e("onAdFailedToLoad", "onAdFailedToLoad: "+loadAdError );
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .build())
                    .build();

            AdRequest adRequest = new AdRequest.Builder().build();
            adLoader.loadAd(adRequest);
        }
    }

    public final void renameSong(String name, AudioEntity song) {

        // Below API 26 this does nothing; for older versions the rename listener runs its own
        // path-based update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                ContentResolver contentResolver = getActivity().getContentResolver();
                Uri mediaContentUri = ContentUris.withAppendedId(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        Long.parseLong(song.mediaId));
                ContentValues values = new ContentValues();
                values.put(MediaStore.Audio.Media.DATA, song.getPath());
                values.put(MediaStore.Audio.Media.DISPLAY_NAME, name);
                contentResolver.update(mediaContentUri, values, null, null);
            } catch (SecurityException exception) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && exception instanceof RecoverableSecurityException) {
                    try {
                        RecoverableSecurityException recoverableSecurityException = (RecoverableSecurityException) exception;
                        PendingIntent intents = recoverableSecurityException.getUserAction().getActionIntent();
                        // Request code 301 sends the user's answer to the rename retry in
                        // onActivityResult.
                        startIntentSenderForResult(
                                intents.getIntentSender(), 301, null, 0, 0, 0, null);
                    } catch (Exception e) {
                        Log.e("TAG", "123");
                    }
                }

            }
        }
    }

    // Retries the delete (300) or rename (301) after the user granted access
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a retry; a cancelled or denied prompt leaves the song as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == 300) {
            deleteSong(selectedSong);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 301) {
            renameSong(pendingFileName, selectedSong);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached rootView skips all setup, so the lists, adapter and listeners are created once
        // per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.local_songs_fragment, container, false);
            ButterKnife.bind(this, rootView);
            // preferences and adManager must exist before loadSongs runs, because it reads the
            // saved sort option and calls loadNativeAd.
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            preferencesEditor = preferences.edit();
            adManager = RemoteConfigLoader.load(context);
            filterDialog = new BottomSheetDialog(context);
            View filterView = getActivity().getLayoutInflater().inflate(R.layout.dialog_filter_songs, null);

            filterRow1 = filterView.findViewById(R.id.filterOption1);
            filterRow2 = filterView.findViewById(R.id.filterOption2);
            filterRow3 = filterView.findViewById(R.id.filterOption3);
            filterRow4 = filterView.findViewById(R.id.filterOption4);
            filterRow5 =  filterView.findViewById(R.id.filterOption5);
            filterRow6 =  filterView.findViewById(R.id.filterOption6);


            radioFilter1 =  filterView.findViewById(R.id.radioFilter1);
            radioFilter2 =  filterView.findViewById(R.id.radioFilter2);
            radioFilter3 =  filterView.findViewById(R.id.radioFilter3);
            radioFilter4 =  filterView.findViewById(R.id.radioFilter4);
            radioFilter5 =  filterView.findViewById(R.id.radioFilter5);
            radioFilter6 =  filterView.findViewById(R.id.radioFilter6);

            filterDialog.setContentView(filterView);
            // The radios cannot be tapped directly; their checked state changes only in
            // applySortFilterN.
            radioFilter1.setClickable(false);
            radioFilter2.setClickable(false);
            radioFilter3.setClickable(false);
            radioFilter4.setClickable(false);
            radioFilter5.setClickable(false);
            radioFilter6.setClickable(false);


            allSongs = new ArrayList<>();
            adapterItems = new ArrayList<>();
            // A grid with one span lays the songs out as a single column.
            recyclerSongs.setLayoutManager(new GridLayoutManager(context, 1));

            songAdapter = new SongAdsAdapter(adapterItems, getActivity(),true);
            songAdapter.store = new AudioSelectionListener() {
                @Override
                public void onAudioSelected(AudioEntity entity) {
                    // Stored before deleting, so a permission retry in onActivityResult deletes
                    // the same song.
                    selectedSong = entity;
                    deleteSong(entity);
                }

                @Override
                public void onAudioAction(String value, AudioEntity audioEntity) {
                    selectedSong = audioEntity;
                    pendingFileName = value;
                    String oldPath = audioEntity.getPath();
                    // From API 26 the update goes through the song's _ID URI; older versions match
                    // the row by its file path instead and then rescan that file.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        renameSong(value, selectedSong);
                    } else {

                        try {
                            ContentResolver contentResolver = getActivity().getContentResolver();
                            ContentValues values = new ContentValues(1);
                            values.put(MediaStore.Audio.Media.DISPLAY_NAME, value);
                            String where = MediaStore.Audio.Media.DATA + "=?";
                            contentResolver.update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values, where, new String[]{oldPath});
                            MediaUtils.scanMediaFile(context, oldPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Refresh favorites and playlist entries for the renamed song
                    boolean inFavorites = PlaylistManager.getInstance().containsInFavorites(selectedSong, context);
                    // Membership is looked up while the entry still has its old title, before it
                    // changes below.
                    if (inFavorites) {
                        PlaylistManager.getInstance().removeFromFavorites(selectedSong, context);
                    }

                    ArrayList<Playlist> playlists = PlaylistManager.getInstance()
                            .findPlaylistsContaining(selectedSong);

                    if (playlists.size() > 0) {
                        for (int j = 0; j < playlists.size(); j++) {
                            PlaylistManager.getInstance().removeSongFromPlaylist(selectedSong, playlists.get(j), getActivity());
                        }
                    }

                    // Only DISPLAY_NAME changes in the store; the file and its path stay.
                    selectedSong.title = value;

                    // Re-added after the rename, so favorites and playlists store the new title.
                    if (inFavorites) {
                        PlaylistManager.getInstance().addToFavorites(selectedSong, context);
                    }

                    if (playlists.size() > 0) {
                        for (int j = 0; j < playlists.size(); j++) {
                            PlaylistManager.getInstance().addSongToPlaylist(selectedSong, playlists.get(j), getActivity());
                        }
                    }
                }
            };
            recyclerSongs.setAdapter(songAdapter);
            if (MediaUtils.hasStoragePermissions(context)) {
                loadSongs();
            }
            // The clear button is shown only while the search box holds text.
            mExit.setVisibility(View.GONE);
            mEdtSearch.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {
                    // Runs on every edit, so each keystroke filters the full list again.
                    filterSongs(s.toString());
                    if (s.toString().equals("")) {
                        mExit.setVisibility(View.GONE);
                    } else {
                        mExit.setVisibility(View.VISIBLE);
                    }

                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                }
            });

            mExit.setOnClickListener(view -> {
                // Setting empty text fires afterTextChanged, which restores the full song list
                // through filterSongs("").
                mEdtSearch.setText("");
                mExit.setVisibility(View.GONE);
            });
        }
        return rootView;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Position pos) {
        // Only position 5 reloads, and loadSongs rebuilds both lists. Because the subscription is
        // sticky, a position 5 event is also replayed at each register in onStart.
        if (pos.position == 5) {
            loadSongs();
            songAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rows are redrawn on resume only when MusicController reports a current song.
        if (MusicController.getCurrentSong() != null) {
            songAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so events arrive only between start
        // and stop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
