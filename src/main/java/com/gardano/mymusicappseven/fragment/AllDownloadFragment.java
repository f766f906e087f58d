/*
 * Shows the audio files the media store lists under a path taken from AppPrefs, and lets the user
 * sort, search, delete and rename them, with banner and native ads added to the screen.
 * onCreateView inflates the view once, builds the sort bottom sheet and asks for storage
 * permission; onResume then queries MediaStore, sorts by the stored "filter" value and builds a
 * new adapter whose callbacks lead to deleteSong and renameSong. On newer Android versions
 * deleting or renaming can need user consent: a system prompt is launched and onActivityResult
 * repeats the operation for selectedSong. songs holds the full sorted list, while the adapter's
 * items can also hold a native ad row.
 */
package com.gardano.mymusicappseven.fragment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.activity.MainActivity;
import com.gardano.mymusicappseven.adapter.SongAdsAdapter;
import com.gardano.mymusicappseven.object.AudioEntity;
import com.gardano.mymusicappseven.object.MediaObject;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Collections;

import app.callbacks.AudioSelectionListener;
import app.model.manager.AppPrefs;
import app.model.manager.MediaUtils;
import app.model.manager.PlaylistManager;
import app.model.Playlist;
import app.service.holder.MusicController;
import app.search.AllDownloadAdListener;
import app.search.BaseFragment;
import app.ads2.NativeAdHolder;
import app.download.AdConfig;
import app.download.RemoteConfigLoader;

public class AllDownloadFragment extends BaseFragment {
    /**
     * Request code 1 is paired with onRequestPermissionsResult, where any denied entry closes the
     * screen.
     */
    public String[] storagePermissions = new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public View rootView;

    //recyclerview
    public ArrayList<AudioEntity> songs;
    /**
     * Handed to SongAdsAdapter in onResume, and cleared and refilled there on each resume.
     */
    public ArrayList<Object> adapterItems;
    public SongAdsAdapter songAdapter;

    //bottom sheet
    public RelativeLayout sortDefaultLayout, sortNameLayout, sortDateLayout, sortSizeLayout, sortArtistLayout, sortAlbumLayout;
    public RadioButton radioDefault, radioName, radioDate, radioSize, radioArtist, radioAlbum;
    public BottomSheetDialog filterDialog;
    /**
     * The integer under "filter" (1 to 6, default 1) selects the sort order; the sheet writes it
     * and onResume reads it back, so both places must map each value to the same comparator.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;


    //other
    public AppPrefs pathHelper;
    @BindView(R.id.recyclerview_all_songs)
    public RecyclerView recyclerAllDownloadSongs;

    @BindView(R.id.ll_banner_ads)
    public LinearLayout llBannerAds;

    /**
     * State for the consent round trip: a rename or delete that hit a RecoverableSecurityException
     * is retried from onActivityResult with these values, so they are set before deleteSong or
     * renameSong runs.
     */
    public String pendingNewName = "";
    public AudioEntity selectedSong = null;


    @BindView(R.id.txtToolbarTitle)
    public TextView txtToolbarTitle;

    public AllDownloadFragment() {

    }

    public AdView adView;

    public AdConfig settings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view, the bindings and the sort sheet are created only on the first call; later
        // calls hand back the cached rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_downloaded_songs, container, false);

            ButterKnife.bind(this, rootView);

            txtToolbarTitle.setText(getResources().getString(R.string.SortDownload));


            pathHelper = new AppPrefs(context);

            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            preferencesEditor = preferences.edit();

            // Read once here; loadAds checks bannerEnabled and nativeEnabled on this object.
            settings = RemoteConfigLoader.load(context);


            //data initialization
            filterDialog = new BottomSheetDialog(context);

            View view = ((Activity) context).getLayoutInflater().inflate(R.layout.layout_filter_dialog_sheet, null);

            sortDefaultLayout = view.findViewById(R.id.sort_default_layout);
            sortNameLayout = view.findViewById(R.id.sort_name_layout);
            sortDateLayout = view.findViewById(R.id.sort_date_layout);
            sortSizeLayout = view.findViewById(R.id.sort_size_layout);
            sortArtistLayout = view.findViewById(R.id.sort_artist_layout);
            sortAlbumLayout = view.findViewById(R.id.sort_album_layout);

            radioDefault = view.findViewById(R.id.radio_default);
            radioName = view.findViewById(R.id.radio_name);
            radioDate = view.findViewById(R.id.radio_date);
            radioSize = view.findViewById(R.id.radio_size);
            radioArtist = view.findViewById(R.id.radio_artist);
            radioAlbum = view.findViewById(R.id.radio_album);

            filterDialog.setContentView(view);

            // The radio buttons only display the choice; taps go to the surrounding row layouts,
            // whose listeners set every radio state explicitly.
            radioDefault.setClickable(false);
            radioName.setClickable(false);
            radioDate.setClickable(false);
            radioSize.setClickable(false);
            radioArtist.setClickable(false);
            radioAlbum.setClickable(false);


            // Created before the permission request so onResume can clear them even when the query
            // never runs.
            adapterItems = new ArrayList<>();
            songs = new ArrayList<>();

            // Asked through the fragment so the result comes back to onRequestPermissionsResult
            // below with code 1.
            requestPermissions(storagePermissions, 1);

        }
        return rootView;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only a non-empty result with code 1 is checked; a single denied permission is enough to
        // leave the screen, while an empty result array leaves it open.
        if (requestCode == 1 && grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    ((Activity) context).onBackPressed();
                    return;
                }
            }
        }
    }


    @OnClick({R.id.img_single_page_back, R.id.actionbar_sort, R.id.img_downloaded_song_fragment_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_single_page_back:
                ((Activity) context).onBackPressed();
                break;

            // The search screen receives the current sorted songs list, which holds no ad rows.
            case R.id.img_downloaded_song_fragment_search:
                ((MainActivity) context).showFragment(SearchLocalFragment.newInstance(songs), "SearchLocalFragment");
                break;

            case R.id.actionbar_sort:

                // Marks the radio for the stored order before the sheet opens; a value outside 1
                // to 6 leaves every radio as it was.
                switch (preferences.getInt("filter", 1)) {
                    case 1:
                        radioDefault.setChecked(true);
                        break;

                    case 2:
                        radioName.setChecked(true);
                        break;

                    case 3:
                        radioDate.setChecked(true);
                        break;

                    case 4:
                        radioSize.setChecked(true);
                        break;

                    case 5:
                        radioArtist.setChecked(true);
                        break;

                    case 6:
                        radioAlbum.setChecked(true);
                        break;

                }


                // The row listeners are reassigned each time the sheet opens. Each one sorts
                // songs, replaces the adapter's items with that list (which also drops any native
                // ad row), stores its filter code with a synchronous commit, then calls loadAds so
                // a native ad can be inserted at index 2 again.
                sortDefaultLayout.setOnClickListener((View v) -> {
                    Collections.sort(songs, MediaObject.titleAscComparator);
                    songAdapter.getItems().clear();
                    songAdapter.getItems().addAll(songs);
                    songAdapter.notifyDataSetChanged();

                    radioDefault.setChecked(true);
                    radioName.setChecked(false);
                    radioDate.setChecked(false);
                    radioSize.setChecked(false);
                    radioArtist.setChecked(false);
                    radioAlbum.setChecked(false);
                    preferencesEditor.putInt("filter", 1);
                    preferencesEditor.commit();
                    loadAds();
                    filterDialog.dismiss();
                });

                sortNameLayout.setOnClickListener((View v) -> {
                    Collections.sort(songs, MediaObject.titleDescComparator);
                    songAdapter.getItems().clear();
                    songAdapter.getItems().addAll(songs);
                    songAdapter.notifyDataSetChanged();

                    radioDefault.setChecked(false);
                    radioName.setChecked(true);
                    radioDate.setChecked(false);
                    radioSize.setChecked(false);
                    radioArtist.setChecked(false);
                    radioAlbum.setChecked(false);
                    preferencesEditor.putInt("filter", 2);
                    preferencesEditor.commit();
                    loadAds();
                    filterDialog.dismiss();
                });

                sortDateLayout.setOnClickListener((View v) -> {
                    Collections.sort(songs, MediaObject.dateDescComparator);
                    songAdapter.getItems().clear();
                    songAdapter.getItems().addAll(songs);
                    songAdapter.notifyDataSetChanged();

                    radioDefault.setChecked(false);
                    radioName.setChecked(false);
                    radioDate.setChecked(true);
                    radioSize.setChecked(false);
                    radioArtist.setChecked(false);
                    radioAlbum.setChecked(false);
                    preferencesEditor.putInt("filter", 3);
                    preferencesEditor.commit();
                    loadAds();
                    filterDialog.dismiss();
                });

                sortSizeLayout.setOnClickListener((View v) -> {
                    Collections.sort(songs, MediaObject.dateAscComparator);
                    songAdapter.getItems().clear();
                    songAdapter.getItems().addAll(songs);
                    songAdapter.notifyDataSetChanged();

                    radioDefault.setChecked(false);
                    radioName.setChecked(false);
                    radioDate.setChecked(false);
                    radioSize.setChecked(true);
                    radioArtist.setChecked(false);
                    radioAlbum.setChecked(false);
                    preferencesEditor.putInt("filter", 4);
                    preferencesEditor.commit();
                    loadAds();
                    filterDialog.dismiss();
                });

                sortArtistLayout.setOnClickListener((View v) -> {
                    Collections.sort(songs, MediaObject.sizeDescComparator);
                    songAdapter.getItems().clear();
                    songAdapter.getItems().addAll(songs);
                    songAdapter.notifyDataSetChanged();

                    radioDefault.setChecked(false);
                    radioName.setChecked(false);
                    radioDate.setChecked(false);
                    radioSize.setChecked(false);
                    radioArtist.setChecked(true);
                    radioAlbum.setChecked(false);
                    preferencesEditor.putInt("filter", 5);
                    preferencesEditor.commit();
                    loadAds();
                    filterDialog.dismiss();
                });

                sortAlbumLayout.setOnClickListener((View v) -> {
                    Collections.sort(songs, MediaObject.sizeAscComparator);
                    songAdapter.getItems().clear();
                    songAdapter.getItems().addAll(songs);
                    songAdapter.notifyDataSetChanged();

                    radioDefault.setChecked(false);
                    radioName.setChecked(false);
                    radioDate.setChecked(false);
                    radioSize.setChecked(false);
                    radioArtist.setChecked(false);
                    radioAlbum.setChecked(true);
                    preferencesEditor.putInt("filter", 6);
                    preferencesEditor.commit();
                    loadAds();
                    filterDialog.dismiss();
                });

                filterDialog.show();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 300 and 301 are the ones deleteSong and renameSong pass to
        // startIntentSenderForResult; after the user grants access the same operation runs again
        // on selectedSong, and a rename reuses pendingNewName. Any other result, including a
        // refused prompt, does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 300) {
            deleteSong(selectedSong);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 301) {
            renameSong(pendingNewName, selectedSong);
        }
    }

    @Override
    public void onResume() {
        super.onResume();


        // Refreshes the previous adapter when the playing song is among the loaded items, before
        // the list is rebuilt below. On the first resume adapterItems is empty, so indexOf returns
        // -1 and songAdapter, still null then, is not touched.
        if (MusicController.getCurrentSong() != null && adapterItems.indexOf(MusicController.getCurrentSong()) > -1) {
            songAdapter.notifyDataSetChanged();
        }

        // Without write access the list is left unchanged and permission is asked for again; this
        // request is issued on the activity, not through the fragment.
        if (!MediaUtils.hasWriteStoragePermission(context)) {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, storagePermissions, 1);
            }

        } else {

            // Both lists are emptied and refilled on every resume, so deletions or renames made
            // elsewhere are picked up.
            adapterItems.clear();
            songs.clear();

            if (context != null) {

                try {
                    // Selects only rows marked as music whose file path contains the string from
                    // pathHelper.createChannel(); the % wildcards on both sides make it a
                    // substring match, and no sort order is requested because sorting happens
                    // below.
                    Cursor musicCursor = context.getContentResolver().query(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            new String[]{
                                    MediaStore.Audio.Media.DISPLAY_NAME, //0
                                    MediaStore.Audio.Media.DATA,       //1
                                    MediaStore.Audio.Media.SIZE,       //2
                                    MediaStore.Audio.Media.ARTIST,     //3
                                    MediaStore.Audio.Media.DURATION, //4
                                    MediaStore.Audio.Media.ALBUM,      //5
                                    MediaStore.Audio.Media.ALBUM_ID,   //6
                                    MediaStore.Audio.Media._ID,        //7
                                    MediaStore.Audio.Media.DATE_MODIFIED //8


                            },
                            "is_music != 0 and " + MediaStore.Audio.Media.DATA + " like ? ",
                            new String[]{"%" + pathHelper.createChannel() + "%"},

                            null);

                    if (musicCursor != null) {
                        while (musicCursor.moveToNext()) {
                            AudioEntity audio = new AudioEntity();

                            audio.mediaId = musicCursor.getString(7);

                            audio.title = musicCursor.getString(0);

                            //audio path
                            audio.path = musicCursor.getString(1);


                            //artist may be missing
                            if (musicCursor.getString(3) == null) {
                                // A null artist is stored as "unknown", so this field is never
                                // null for the songs loaded here.
                                audio.artist = "unknown";
                            } else {
                                audio.artist = musicCursor.getString(3);
                            }


                            try {
                                // SIZE is read as a string and parsed; a null or non-numeric value
                                // falls back to 0 instead of dropping the song.
                                audio.size = Long.parseLong(musicCursor.getString(2));
                            } catch (Exception e) {
                                e.printStackTrace();
                                audio.size = 0L;
                            }

                            audio.duration = musicCursor.getInt(4);
                            audio.album = musicCursor.getString(5);
                            audio.albumId = musicCursor.getString(6);
                            // dateAdded is filled from DATE_MODIFIED, column 8, so the date
                            // comparators order by that value.
                            audio.dateAdded = musicCursor.getInt(8);
                            songs.add(audio);

                        }
                        // If reading fails part-way, the outer catch logs the error and the songs
                        // read so far are kept and shown.
                        musicCursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }


            // Same value-to-comparator pairing as the sheet listeners: 1 title ascending, 2 title
            // descending, 3 date descending, 4 date ascending, 5 size descending, 6 size
            // ascending; any other value keeps the order the query returned.
            switch (preferences.getInt("filter", 1)) {
                case 1:
                    Collections.sort(songs, MediaObject.titleAscComparator);

                    break;

                case 2:
                    Collections.sort(songs, MediaObject.titleDescComparator);
                    break;

                case 3:
                    Collections.sort(songs, MediaObject.dateDescComparator);
                    break;

                case 4:
                    Collections.sort(songs, MediaObject.dateAscComparator);
                    break;

                case 5:
                    Collections.sort(songs, MediaObject.sizeDescComparator);
                    break;

                case 6:
                    Collections.sort(songs, MediaObject.sizeAscComparator);
                    break;

            }

            adapterItems.addAll(songs);
            // A new layout manager and adapter are created on each resume, so the callbacks below
            // work on the lists just rebuilt.
            recyclerAllDownloadSongs.setLayoutManager(new GridLayoutManager(context, 1));
            songAdapter = new SongAdsAdapter(adapterItems, (Activity) context, true);
            // Callbacks from the adapter's rows: onAudioSelected deletes a song and onAudioAction
            // renames one. Both record selectedSong first so that a consent prompt can be retried
            // from onActivityResult.
            songAdapter.store = new AudioSelectionListener() {
                @Override
                public void onAudioSelected(AudioEntity audioEntity) {
                    selectedSong = audioEntity;

                    deleteSong(audioEntity);
                }

                @Override
                public void onAudioAction(String newName, AudioEntity audioEntity) {
                    selectedSong = audioEntity;
                    pendingNewName = newName;

                    final String oldPath = audioEntity.getPath();
                    // On O and later the rename goes through renameSong by media id; before O the
                    // row is updated by matching its DATA path and the file is rescanned.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        renameSong(newName, selectedSong);
                    } else {


                        try {
                            ContentResolver resolver = context.getContentResolver();
                            ContentValues contentValues = new ContentValues(1);
                            contentValues.put(MediaStore.Audio.Media.DISPLAY_NAME, newName);
                            resolver.update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues, MediaStore.Audio.Media.DATA + "=?", new String[]{oldPath});
                            MediaUtils.scanMediaFile(context, oldPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // Favorite and playlist entries are removed while selectedSong still carries
                    // its old title and are added back after the title changes, so the order of
                    // these steps matters.
                    PlaylistManager playlistManager = PlaylistManager.getInstance();

                    boolean favoriteSelected = false;


                    // Remembers favorite status so it can be restored after the title changes.
                    if (playlistManager.containsInFavorites(selectedSong, context)) {
                        favoriteSelected = true;
                        playlistManager.removeFromFavorites(selectedSong, context);
                    }

                    // Every playlist holding the song is collected before removal so the same
                    // playlists can receive it again at the end.
                    ArrayList<Playlist> songContainedPlaylist = playlistManager.findPlaylistsContaining(selectedSong);
                    if (songContainedPlaylist.size() > 0) {
                        for (int i = 0; i < songContainedPlaylist.size(); i++) {
                            playlistManager.removeSongFromPlaylist(selectedSong, songContainedPlaylist.get(i), context);
                        }

                    }

                    // Only DISPLAY_NAME changes in the store; the file and its path stay.
                    selectedSong.title = newName;


                    if (favoriteSelected) {
                        playlistManager.addToFavorites(selectedSong, context);
                    }


                    // Re-adds the song to exactly the playlists found before the rename; a song in
                    // none of them skips both loops.
                    if (songContainedPlaylist.size() > 0) {
                        for (int i = 0; i < songContainedPlaylist.size(); i++) {
                            playlistManager.addSongToPlaylist(selectedSong, songContainedPlaylist.get(i), context);
                        }

                    }
                }
            };

            recyclerAllDownloadSongs.setAdapter(songAdapter);
            // Ads are requested only after the adapter is attached, because the native-ad callback
            // inserts into songAdapter.items.
            loadAds();

        }
    }

    /**
     * Requests a banner when at least one item exists and banners are enabled, and a native ad
     * when native ads are enabled. It runs on each resume and after every sort, and each call
     * creates a new AdView and AdLoader.
     */
    public final void loadAds() {

        if (adapterItems.size() > 0 && settings.bannerEnabled) {
            adView = new AdView(context);
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Converts the screen width from pixels to dp for the adaptive banner size,
            // truncating: 1080 px at density 2.75 gives 392.7, passed on as 392.
            int adWidth = (int) (widthPixels / density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
            adView.setAdSize(adSize);
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

            AdRequest adRequest = new AdRequest.Builder().build();
            // Handling of the loaded banner is left to AllDownloadAdListener, which receives this
            // fragment.
            adView.setAdListener(new AllDownloadAdListener(this));

            adView.loadAd(adRequest);
        }
        if (settings.nativeEnabled) {

            AdLoader adLoader = new AdLoader.Builder(context, "YOUR_NATIVE_AD_UNIT_ID")
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            NativeAdHolder adHolder = new NativeAdHolder(nativeAd);
                            // The ad becomes the third row only when at least three items exist
                            // and that slot is not already an ad, so repeated loads do not stack
                            // ads at index 2; with 5 songs the rows become song, song, ad, song,
                            // song, song.
                            if (songAdapter.items.size() >= 3
                                    && !(songAdapter.items.get(2) instanceof NativeAdHolder)
                            ) {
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
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            // Failures are only logged; the list stays without a native row.
                            Log.e("onAdFailedToLoad", "onAdFailedToLoad: " + adError);
                        }
                    }).withNativeAdOptions(new NativeAdOptions.Builder()
                            .build())
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }


    /**
     * Deletes the media-store row identified by mediaId, then drops the song from songs, from
     * favorites and from every playlist holding it, and refreshes the adapter. This cleanup runs
     * only after the delete call returns; a SecurityException skips all of it.
     */
    public final void deleteSong(AudioEntity audioEntity) {
        try {
            // mediaId must parse as a long; a value that does not parse throws
            // NumberFormatException, which this method does not catch.
            Uri uri = ContentUris.withAppendedId(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    Long.parseLong(audioEntity.mediaId));
            context.getContentResolver().delete(uri, null, null);
            // The adapter has dropped the row; the full list, which sorting and search read, loses
            // it here.
            songs.remove(audioEntity);

            if (PlaylistManager.getInstance().containsInFavorites(audioEntity, context)) {
                PlaylistManager.getInstance().removeFromFavorites(audioEntity, context);
            }
            ArrayList<Playlist> songContainedPlaylist = PlaylistManager.getInstance().findPlaylistsContaining(audioEntity);
            if (songContainedPlaylist.size() > 0) {
                for (int i = 0; i < songContainedPlaylist.size(); i++) {
                    PlaylistManager.getInstance().removeSongFromPlaylist(audioEntity, songContainedPlaylist.get(i), context);
                }
            }

            songAdapter.notifyDataSetChanged();

        } catch (SecurityException ex) {
            // On Q and later a RecoverableSecurityException carries a system prompt asking the
            // user for access; it is launched with code 300 so onActivityResult can call
            // deleteSong again. Other security failures, and every failure on older versions, end
            // here with nothing changed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (ex instanceof RecoverableSecurityException) {
                    try {
                        startIntentSenderForResult(((RecoverableSecurityException) ex).getUserAction().getActionIntent().getIntentSender(), 300, null, 0, 0, 0, null);
                    } catch (Exception e) {
                        Log.e("TAG", "123");
                    }
                }
            }
        }
    }


    /**
     * On O and later this updates DISPLAY_NAME for the row with this mediaId and writes DATA back
     * unchanged; below O it does nothing, and the adapter callback performs its own path-based
     * update for those versions.
     */
    public final void renameSong(String newName, AudioEntity audioEntity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            try {
                ContentResolver resolver = context.getContentResolver();
                Uri uri = ContentUris.withAppendedId(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        Long.parseLong(audioEntity.mediaId));

                ContentValues editMedia = new ContentValues();
                editMedia.put(MediaStore.Audio.Media.DATA, audioEntity.getPath());
                editMedia.put(MediaStore.Audio.Media.DISPLAY_NAME, newName);

                resolver.update(uri, editMedia, null, null);
            } catch (SecurityException ex) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (ex instanceof RecoverableSecurityException) {
                        try {
                            // Code 301 routes the user's answer to onActivityResult, which calls
                            // renameSong again with pendingNewName.
                            startIntentSenderForResult(((RecoverableSecurityException) ex).getUserAction().getActionIntent().getIntentSender(), 301, null, 0, 0, 0, null);
                        } catch (Exception e) {
                            Log.e("TAG", "123");
                        }
                    }
                }
            }
        }
    }


}
