/*
 * Shows the music tracks of one artist, read from the device media store, in a single-column list
 * that the user can sort, search, play, delete or rename. onCreateView builds everything on its
 * first call: it reads the artist from the arguments, queries MediaStore into songs, applies the
 * sort saved under the "filter" preference, and loads the first track's album art into the banner
 * and the thumbnail. Clicks on the back, search, sort and play buttons arrive in onClick, and the
 * sort sheet replaces the adapter's contents and saves the chosen option. Delete and rename
 * requests come from the adapter's selection listener. When the store refuses with a recoverable
 * permission error, the user is asked for consent and onActivityResult repeats the action using
 * selectedSong and pendingName.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.activity.MainActivity;
import com.gardano.mymusicappseven.activity.PlayScreenActivity;
import com.gardano.mymusicappseven.adapter.LocalSongAdapter;
import com.gardano.mymusicappseven.fragment.SearchLocalFragment;
import com.gardano.mymusicappseven.object.AudioEntity;
import com.gardano.mymusicappseven.object.MediaObject;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.search.BaseFragment;
import app.ui.local.callbacks.ArtistBannerListener;
import app.ui.local.callbacks.ArtistThumbListener;
import app.ui.local.callbacks.ArtistTitleComparator;
import app.callbacks.AudioSelectionListener;
import app.model.manager.MediaUtils;
import app.model.manager.PlaylistManager;
import app.model.Playlist;
import app.service.holder.MusicController;

public class DetailLocalArtistFragment extends BaseFragment {

    /**
     * The track most recently chosen for delete or rename. It is kept so that onActivityResult can
     * retry the same track once the user grants access.
     */
    public AudioEntity selectedSong;
    /**
     * The new display name from the last rename request. onActivityResult replays it for request
     * code 301. It starts empty until a rename is requested.
     */
    public String pendingName = "";

    /**
     * Stores the artist under "KEY_STRING_ARTIST", which onCreateView reads back. Passing
     * "unknown" makes the query drop its artist clause.
     */
    public static DetailLocalArtistFragment newInstance(String artist) {
        DetailLocalArtistFragment detailLocalFolderFragment = new DetailLocalArtistFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_STRING_ARTIST", artist);
        detailLocalFolderFragment.setArguments(bundle);

        return detailLocalFolderFragment;
    }

    @BindView(R.id.img_banner)
    public ImageView imgBanner;
    @BindView(R.id.img_thumb)
    public ImageView imgThumb;
    @BindView(R.id.txt_toolbar_title)
    public TextView txtToolbarTitle;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    /**
     * The cached inflated layout. onCreateView builds the views, the query and the adapter only
     * while this is null, so a repeated view creation reuses the same list instead of querying
     * again.
     */
    public View rootView;
    public LocalSongAdapter songAdapter;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public BottomSheetDialog filterDialog;
    /**
     * There is one radio button and one row layout for each of the six sort options, numbered 1 to
     * 6 to match the stored "filter" value.
     */
    public RadioButton sortOption1Radio, sortOption2Radio, sortOption3Radio, sortOption4Radio, sortOption5Radio, sortOption6Radio;
    public RelativeLayout sortOption1Layout, sortOption2Layout, sortOption3Layout, sortOption4Layout, sortOption5Layout, sortOption6Layout;
    public String artistName;
    /**
     * The tracks loaded in onCreateView. They are given to the adapter, the search screen and
     * MusicController.playAll, and onResume uses them to check for the playing track.
     */
    public ArrayList<AudioEntity> songs;


    /**
     * A single handler for the four toolbar buttons, dispatched by view id.
     */
    @OnClick({R.id.btn_back, R.id.btn_search, R.id.btn_filter, R.id.btn_play})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                getActivity().onBackPressed();
                break;

            case R.id.btn_search:
                ((MainActivity) getActivity()).showFragment(SearchLocalFragment.newInstance(songs), "SearchLocalFragment");
                break;

            case R.id.btn_filter:
                // A fresh copy of songs is taken each time the sheet opens. Each sort option sorts
                // this copy rather than the adapter's list, then clears the adapter's list and
                // refills it from the copy.
                final List<AudioEntity> dataSource = new ArrayList();
                dataSource.clear();
                dataSource.addAll(songs);

                // Pre-checks the radio for the stored option. The default is 1 when nothing is
                // saved, and a value outside 1 to 6 leaves every radio as it was.
                switch (prefs.getInt("filter", 1)) {
                    case 1:
                        sortOption1Radio.setChecked(true);
                        break;
                    case 2:
                        sortOption2Radio.setChecked(true);
                        break;
                    case 3:
                        sortOption3Radio.setChecked(true);
                        break;
                    case 4:
                        sortOption4Radio.setChecked(true);
                        break;

                    case 5:
                        sortOption5Radio.setChecked(true);
                        break;
                    case 6:
                        sortOption6Radio.setChecked(true);
                        break;
                }

                // The six listeners are set again on every opening, replacing the previous ones,
                // so each of them sorts the newest copy. Each handler sorts, refreshes the
                // adapter, checks its own radio and unchecks the other five, commits its number
                // under "filter" and closes the sheet. onCreateView uses the same
                // number-to-comparator mapping, so picking option 5 stores 5 and the next load
                // sorts by size, descending.
                sortOption1Layout.setOnClickListener(v -> {
                    Collections.sort(dataSource, MediaObject.titleAscComparator);
                    songAdapter.getSongs().clear();
                    songAdapter.getSongs().addAll(dataSource);
                    songAdapter.notifyDataSetChanged();

                    sortOption1Radio.setChecked(true);
                    sortOption2Radio.setChecked(false);
                    sortOption3Radio.setChecked(false);
                    sortOption4Radio.setChecked(false);
                    sortOption5Radio.setChecked(false);
                    sortOption6Radio.setChecked(false);

                    prefsEditor.putInt("filter", 1);
                    // commit writes the preference synchronously, so the choice is on disk before
                    // the sheet closes.
                    prefsEditor.commit();
                    filterDialog.dismiss();
                });

                sortOption2Layout.setOnClickListener(v -> {
                    Collections.sort(dataSource, MediaObject.titleDescComparator);
                    songAdapter.getSongs().clear();
                    songAdapter.getSongs().addAll(dataSource);
                    songAdapter.notifyDataSetChanged();

                    sortOption1Radio.setChecked(false);
                    sortOption2Radio.setChecked(true);
                    sortOption3Radio.setChecked(false);
                    sortOption4Radio.setChecked(false);
                    sortOption5Radio.setChecked(false);
                    sortOption6Radio.setChecked(false);

                    prefsEditor.putInt("filter", 2);
                    prefsEditor.commit();
                    filterDialog.dismiss();
                });

                sortOption3Layout.setOnClickListener(v -> {
                    Collections.sort(dataSource, MediaObject.dateDescComparator);
                    songAdapter.getSongs().clear();
                    songAdapter.getSongs().addAll(dataSource);
                    songAdapter.notifyDataSetChanged();

                    sortOption1Radio.setChecked(false);
                    sortOption2Radio.setChecked(false);
                    sortOption3Radio.setChecked(true);
                    sortOption4Radio.setChecked(false);
                    sortOption5Radio.setChecked(false);
                    sortOption6Radio.setChecked(false);

                    prefsEditor.putInt("filter", 3);
                    prefsEditor.commit();
                    filterDialog.dismiss();
                });

                sortOption4Layout.setOnClickListener(v -> {
                    Collections.sort(dataSource, MediaObject.dateAscComparator);
                    songAdapter.getSongs().clear();
                    songAdapter.getSongs().addAll(dataSource);
                    songAdapter.notifyDataSetChanged();

                    sortOption1Radio.setChecked(false);
                    sortOption2Radio.setChecked(false);
                    sortOption3Radio.setChecked(false);
                    sortOption4Radio.setChecked(true);
                    sortOption5Radio.setChecked(false);
                    sortOption6Radio.setChecked(false);

                    prefsEditor.putInt("filter", 4);
                    prefsEditor.commit();
                    filterDialog.dismiss();
                });

                sortOption5Layout.setOnClickListener(v -> {
                    Collections.sort(dataSource, MediaObject.sizeDescComparator);
                    songAdapter.getSongs().clear();
                    songAdapter.getSongs().addAll(dataSource);
                    songAdapter.notifyDataSetChanged();

                    sortOption1Radio.setChecked(false);
                    sortOption2Radio.setChecked(false);
                    sortOption3Radio.setChecked(false);
                    sortOption4Radio.setChecked(false);
                    sortOption5Radio.setChecked(true);
                    sortOption6Radio.setChecked(false);

                    prefsEditor.putInt("filter", 5);
                    prefsEditor.commit();
                    filterDialog.dismiss();
                });

                sortOption6Layout.setOnClickListener(v -> {
                    Collections.sort(dataSource, MediaObject.sizeAscComparator);
                    songAdapter.getSongs().clear();
                    songAdapter.getSongs().addAll(dataSource);
                    songAdapter.notifyDataSetChanged();

                    sortOption1Radio.setChecked(false);
                    sortOption2Radio.setChecked(false);
                    sortOption3Radio.setChecked(false);
                    sortOption4Radio.setChecked(false);
                    sortOption5Radio.setChecked(false);
                    sortOption6Radio.setChecked(true);

                    prefsEditor.putInt("filter", 6);
                    prefsEditor.commit();
                    filterDialog.dismiss();
                });

                filterDialog.show();
                break;

            case R.id.btn_play:
                // Queues the whole artist list, then opens the player.
                // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing PlayScreenActivity in the task
                // to the front instead of stacking a new one.
                MusicController.playAll(songs, true, getActivity());

                Intent intent = new Intent(getActivity(), PlayScreenActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                getActivity().startActivity(intent);

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Codes 300 and 301 are the ones deleteSong and renameSong pass to
        // startIntentSenderForResult, so a granted request reruns the same operation on
        // selectedSong. Any other result, including a cancel, does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 300) {
            deleteSong(selectedSong);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 301) {
            renameSong(pendingName, selectedSong);
        }
    }

    /**
     * Xung quanh viec xu ly quyen.
     * */

    public final void deleteSong(AudioEntity mediaObject) {
        // Deletes the MediaStore row whose _ID is mediaId, then removes the track from favorites
        // and from every playlist that contains it, and finally redraws the list. mediaId must
        // parse as a long; a NumberFormatException is not caught here.
        try {
            String msFileSelectedId = mediaObject.mediaId;
            Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Long.parseLong(msFileSelectedId));
            ContentResolver resolverDel = getActivity().getContentResolver();
            resolverDel.delete(uri, null, null);

            if (PlaylistManager.getInstance()
                    .containsInFavorites(mediaObject, context)) {
                PlaylistManager.getInstance()
                        .removeFromFavorites(mediaObject, context);
            }

            // Playlists are searched by track, and the track is removed from each one found; an
            // empty result skips the loop.
            ArrayList<Playlist> playlists = PlaylistManager.getInstance().findPlaylistsContaining(mediaObject);
            if (playlists.size() > 0) {
                int index;
                for (index = 0; index < playlists.size(); ++index) {
                    PlaylistManager.getInstance()
                            .removeSongFromPlaylist(mediaObject, playlists.get(index), this.getActivity());
                }
            }
            songAdapter.notifyDataSetChanged();
        } catch (SecurityException se) {
            // Only Android 10 and later raise RecoverableSecurityException, which happens for
            // example on a row owned by another app. On older versions, or for a plain
            // SecurityException, the catch block ends the call without any other action.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    && se instanceof RecoverableSecurityException) {
                try {
                    RecoverableSecurityException rise = (RecoverableSecurityException) se;
                    PendingIntent intent = rise.getUserAction().getActionIntent();
                    // Request code 300 routes the user's answer back to onActivityResult, which
                    // calls deleteSong again with selectedSong.
                    startIntentSenderForResult(intent.getIntentSender(), 300,
                            null, 0, 0, 0, null);

                } catch (Exception sendEx) {
                    Log.e("TAG", "123");
                }
            }
        }
    }

    /**
     * Sets DISPLAY_NAME on the store row whose _ID is mediaId. It does nothing below Android 8.0,
     * where onAudioAction updates the row by path instead. On Android 10 and later, a recoverable
     * permission error launches the consent intent with code 301, and onActivityResult replays the
     * rename with pendingName.
     */
    public final void renameSong(String name, AudioEntity mediaObject) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            try {
                ContentResolver contentResolver = getActivity().getContentResolver();
                long songId = Long.parseLong(mediaObject.mediaId);
                Uri uri = ContentUris.withAppendedId(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songId
                );
                ContentValues values = new ContentValues();
                values.put(MediaStore.Audio.Media.DATA, mediaObject.getPath());
                values.put(MediaStore.Audio.Media.DISPLAY_NAME, name);
                contentResolver.update(uri, values, null, null);
            } catch (SecurityException se) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        && se instanceof RecoverableSecurityException) {
                    try {
                        RecoverableSecurityException rise = (RecoverableSecurityException) se;
                        PendingIntent intent = rise.getUserAction().getActionIntent();
                        startIntentSenderForResult(intent.getIntentSender(), 301,
                                null, 0, 0, 0, null);

                    } catch (Exception sendEx) {
                        Log.e("TAG", "123");
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything inside this block runs on the first call only. Later calls return the cached
        // view, with its adapter and list unchanged.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_detail_local_category, container, false);
            ButterKnife.bind(this, rootView);

            // The arguments come from newInstance. Without them getArguments() returns null and
            // this line throws.
            artistName = this.getArguments().getString("KEY_STRING_ARTIST");
            // The default shared preferences hold the "filter" sort choice, which is read both
            // here and in the sort sheet.
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
            prefsEditor = prefs.edit();

            //Filter Dialog
            filterDialog = new BottomSheetDialog(context);
            // The sheet layout is inflated without a parent because setContentView places it
            // inside the dialog.
            View sheetView = this.getActivity().getLayoutInflater().inflate(R.layout.sort_dialog, null);

            sortOption1Layout = sheetView.findViewById(R.id.sort_option1_layout);
            sortOption2Layout = sheetView.findViewById(R.id.sort_option2_layout);
            sortOption3Layout = sheetView.findViewById(R.id.sort_option3_layout);
            sortOption4Layout = sheetView.findViewById(R.id.sort_option4_layout);
            sortOption5Layout = sheetView.findViewById(R.id.sort_option5_layout);
            sortOption6Layout = sheetView.findViewById(R.id.sort_option6_layout);

            sortOption1Radio = sheetView.findViewById(R.id.sort_option1_radio);
            sortOption2Radio = sheetView.findViewById(R.id.sort_option2_radio);
            sortOption3Radio = sheetView.findViewById(R.id.sort_option3_radio);
            sortOption4Radio = sheetView.findViewById(R.id.sort_option4_radio);
            sortOption5Radio = sheetView.findViewById(R.id.sort_option5_radio);
            sortOption6Radio = sheetView.findViewById(R.id.sort_option6_radio);

            filterDialog.setContentView(sheetView);

            // The radios are made non-clickable so that taps on them reach the enclosing row
            // layouts, whose listeners do the sorting.
            sortOption1Radio.setClickable(false);
            sortOption2Radio.setClickable(false);
            sortOption3Radio.setClickable(false);
            sortOption4Radio.setClickable(false);
            sortOption5Radio.setClickable(false);
            sortOption6Radio.setClickable(false);

            songs = new ArrayList<>();
            // The order of this projection fixes the column indexes read below: 0 name, 1 path, 2
            // size, 3 artist, 4 duration, 5 album, 6 album id, 7 _ID, 8 date modified.
            String[] proj = {
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.ALBUM,
                    MediaStore.Audio.Media.ALBUM_ID,
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DATE_MODIFIED,
            };

            Cursor audioCursor = null;

            // For "unknown" the selection keeps only the IS_MUSIC test, so every music row is
            // listed. Otherwise ARTIST LIKE %name% matches substrings, so "Ann" also matches
            // "Joanna", and % or _ inside the name act as wildcards.
            if (this.artistName.equals("unknown")) {
                // managedQuery hands the cursor to the activity, which manages its lifecycle, so
                // the cursor is not closed here.
                audioCursor = getActivity().managedQuery(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        proj, MediaStore.Audio.Media.IS_MUSIC
                                + " != 0 ",
                        null, null);
            } else {
                audioCursor = getActivity().managedQuery(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        proj,
                        MediaStore.Audio.Media.IS_MUSIC
                                + " != 0 and " + proj[3] + " like ?",
                        new String[]{"%" + this.artistName + "%"},
                        null);
            }

            if (audioCursor != null) {
                while (audioCursor.moveToNext()) {
                    AudioEntity audio = new AudioEntity();
                    audio.mediaId = audioCursor.getString(7);
                    audio.title = audioCursor.getString(0);
                    audio.path = audioCursor.getString(1);
                    // A null artist column becomes "unknown".
                    if (audioCursor.getString(3) == null)
                        audio.artist = "unknown";
                    else {
                        audio.artist = audioCursor.getString(3);
                    }
                    try {
                        // Size is read as a string and then parsed. A missing or non-numeric value
                        // becomes 0, which puts the track at the small end of the size sorts.
                        audio.size = Long.parseLong(audioCursor.getString(2));
                    } catch (Exception e) {
                        e.printStackTrace();
                        audio.size = 0L;
                    }
                    // Get Duration
                    audio.duration = audioCursor.getLong(4);
                    audio.album = audioCursor.getString(5);
                    audio.albumId = audioCursor.getString(6);
                    // dateAdded is filled from DATE_MODIFIED, which is in seconds and is read here
                    // as an int.
                    audio.dateAdded = audioCursor.getInt(8);

                    songs.add(audio);
                }
                // Sorts by ArtistTitleComparator first. Collections.sort is stable, so tracks that
                // tie under the saved option below keep this order, and a saved value outside 1 to
                // 6 leaves this order as it is.
                Collections.sort(songs, new ArtistTitleComparator(DetailLocalArtistFragment.this));
            }

            // Applies the saved option with the same number-to-comparator mapping as the sort
            // sheet, defaulting to 1.
            switch (prefs.getInt("filter", 1)) {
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

            if (songs.size() > 0) {
                // The first track after sorting supplies the art for both the banner and the
                // thumbnail, through the albumart content URI and its album id. With no tracks,
                // both image views keep their layout images.
                Uri albumUri = Uri.withAppendedPath(Uri.parse("content://media/external/audio/albumart"), String.valueOf(songs.get(0).albumId));
                Glide.with(context)
                        .asBitmap()
                        .load(albumUri)
                        .listener(new ArtistBannerListener(DetailLocalArtistFragment.this))
                        .into(imgBanner);
                Glide.with(context)
                        .asBitmap()
                        .load(albumUri)
                        .listener(new ArtistThumbListener(DetailLocalArtistFragment.this))
                        .into(imgThumb);
            }
            txtToolbarTitle.setText(this.artistName);

            // A span count of 1 lays the rows out in a single column.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
            songAdapter = new LocalSongAdapter(songs, getActivity(), true);
            // onAudioSelected triggers a delete and onAudioAction triggers a rename. Each records
            // selectedSong first, so that a permission retry acts on the same track.
            songAdapter.audioSelectionListener = new AudioSelectionListener() {
                @Override
                public void onAudioSelected(AudioEntity mediaObjectI) {
                    selectedSong = mediaObjectI;
                    deleteSong(mediaObjectI);
                }

                @Override
                public void onAudioAction(String nameI, AudioEntity mediaObjectI) {
                    selectedSong = mediaObjectI;
                    pendingName = nameI;
                    boolean favorite;
                    String path = mediaObjectI.getPath();
                    // On Android 8.0 and later, renameSong matches the row by id. Below that, the
                    // row is matched by its _data path and the file is rescanned afterwards. A
                    // failure is printed, and the playlist steps below still run.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        renameSong(nameI, selectedSong);
                    } else {
                        try {
                            ContentResolver resolver = getActivity().getContentResolver();
                            ContentValues values = new ContentValues(1);
                            values.put(MediaStore.Audio.Media.DISPLAY_NAME, nameI);
                            resolver.update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values, "_data=?", new String[]{path});
                            MediaUtils.scanMediaFile(context, path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Membership is carried across the rename. The track is removed from favorites
                    // and from each playlist that contains it, its title changes, and it is then
                    // added back to the same ones. favorite records whether it was in favorites.
                    if (PlaylistManager.getInstance()
                            .containsInFavorites(selectedSong, context)) {
                        PlaylistManager.getInstance()
                                .removeFromFavorites(selectedSong, context);
                        favorite = true;
                    } else {
                        favorite = false;
                    }
                    ArrayList<Playlist> playlists = PlaylistManager.getInstance().findPlaylistsContaining(selectedSong);
                    if (playlists.size() > 0) {
                        int index;
                        for (index = 0; index < playlists.size(); ++index) {
                            PlaylistManager.getInstance()
                                    .removeSongFromPlaylist(selectedSong, playlists.get(index), getActivity());
                        }
                    }
                    // The title is the display name, so it includes the extension. Only
                    // DISPLAY_NAME changes in the store; the file and its path stay.
                    selectedSong.title = nameI;
                    if (favorite) {
                        PlaylistManager.getInstance()
                                .addToFavorites(selectedSong, context);
                    }

                    // Reuses the playlists found before the title changed, so the track returns to
                    // exactly those playlists.
                    if (playlists.size() > 0) {
                        int index;
                        for (index = 0; index < playlists.size(); ++index) {
                            PlaylistManager.getInstance()
                                    .addSongToPlaylist(selectedSong, playlists.get(index), getActivity());
                        }
                    }
                }
            };

            recyclerView.setAdapter(songAdapter);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();


        // Redraws the rows only when MusicController's current track is in this artist's list, so
        // the rows reflect that track when the screen comes back.
        if (MusicController.getCurrentSong() != null
                && this.songs.indexOf(MusicController.getCurrentSong()) > -1) {
            songAdapter.notifyDataSetChanged();
        }
    }
}
