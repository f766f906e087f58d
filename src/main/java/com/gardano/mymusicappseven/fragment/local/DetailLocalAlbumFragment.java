/*
 * Shows the songs of one album from the device's media store and lets the user sort, search, play,
 * rename and delete them. onCreateView queries MediaStore once, builds AudioEntity rows, orders
 * them by the sort choice saved under the "filter" preference and hands the list to a
 * LocalSongAdapter. The adapter's selection callback deletes a song, and its action callback
 * renames one. On Android Q and later, delete and rename can fail with a
 * RecoverableSecurityException; the fragment then asks the user for consent, and onActivityResult
 * repeats the same call with the song and name kept in selectedSong and newFileName. The sort
 * sheet writes the chosen order back to the same preference, so later album screens open in that
 * order.
 */
package com.gardano.mymusicappseven.fragment.local;

import android.app.Activity;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentSender;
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

import app.callbacks.AudioSelectionListener;
import app.model.manager.MediaUtils;
import app.model.manager.PlaylistManager;
import app.model.Playlist;
import app.service.holder.MusicController;
import app.search.BaseFragment;
import app.ui.local.callbacks.AlbumBannerListener;
import app.ui.local.callbacks.AlbumThumbListener;
import app.ui.local.callbacks.MediaTitleComparator;

/**
 * Relies on the inherited context field for preferences, the sort sheet and Glide, so it must be
 * set before onCreateView runs.
 */
public class DetailLocalAlbumFragment extends BaseFragment {
    @BindView(R.id.img_banner)
    public ImageView imgBanner;
    @BindView(R.id.img_thumb)
    public ImageView imgThumb;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.txt_toolbar_title)
    public TextView txtToolbarTitle;
    public View rootView;


    public LocalSongAdapter songAdapter;
    public String albumName;
    /**
     * Filled once in onCreateView, then given to the adapter, to the search screen and to
     * play-all.
     */
    public ArrayList<AudioEntity> songs;

    public SharedPreferences prefs;
    /**
     * One editor is kept and reused by every sort row, each of which commits its own value.
     */
    public SharedPreferences.Editor prefsEditor;

    public BottomSheetDialog sortDialog;
    /**
     * Row n and radio n match stored "filter" value n; for example row 3 sorts by date descending
     * and stores 3.
     */
    public RelativeLayout sortLayout1, sortLayout2, sortLayout3, sortLayout4, sortLayout5, sortLayout6;
    public RadioButton sortRadio1, sortRadio2, sortRadio3, sortRadio4, sortRadio5, sortRadio6;

    /**
     * The argument key must match the one read in onCreateView; a fragment built any other way has
     * no arguments, and reading them there throws.
     */
    public static DetailLocalAlbumFragment newInstance(String album) {
        Bundle args = new Bundle();
        args.putString("KEY_STRING_ALBUM", album);
        DetailLocalAlbumFragment fragment = new DetailLocalAlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached, so the query, binding and adapter setup run once per
        // fragment instance and a returning view is reused as it stands.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_detail_local_album, container, false);
            ButterKnife.bind(this, rootView);
            albumName = getArguments().getString("KEY_STRING_ALBUM");
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
            prefsEditor = prefs.edit();
            sortDialog = new BottomSheetDialog(context);
            // Inflated with no parent because the bottom sheet becomes its container in
            // setContentView.
            View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_sort_option_list_selection, null);
            sortLayout1 = view.findViewById(R.id.layout_sort_1);
            sortLayout2 = view.findViewById(R.id.layout_sort_2);
            sortLayout3 = view.findViewById(R.id.layout_sort_3);
            sortLayout4 = view.findViewById(R.id.layout_sort_4);
            sortLayout5 = view.findViewById(R.id.layout_sort_5);
            sortLayout6 = view.findViewById(R.id.layout_sort_6);
            sortRadio1 = view.findViewById(R.id.radio_button_sort_1);
            sortRadio2 = view.findViewById(R.id.radio_button_sort_2);
            sortRadio3 = view.findViewById(R.id.radio_button_sort_3);
            sortRadio4 = view.findViewById(R.id.radio_button_sort_4);
            sortRadio5 = view.findViewById(R.id.radio_button_sort_5);
            sortRadio6 = view.findViewById(R.id.radio_button_sort_6);
            sortDialog.setContentView(view);
            // The radios take no taps, so every choice goes through the row listeners, which set
            // all six radios together.
            sortRadio1.setClickable(false);
            sortRadio2.setClickable(false);
            sortRadio3.setClickable(false);
            sortRadio4.setClickable(false);
            sortRadio5.setClickable(false);
            sortRadio6.setClickable(false);
            songs = new ArrayList<AudioEntity>();
            Cursor cursor;
            // The cursor reads below index this array, so 0 is DISPLAY_NAME, 3 is ARTIST, 7 is _ID
            // and 8 is DATE_MODIFIED; reordering it shifts every read.
            String projection[] = {
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.ALBUM,
                    MediaStore.Audio.Media.ALBUM_ID,
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DATE_MODIFIED
            };
            // "unknown" loads every music file; any other name is a substring match, so album
            // "Love" also brings in "Lovers".
            if (albumName.equals("unknown")) {
                cursor = getActivity().managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                        "is_music != 0 ", null, null);
            } else {
                cursor = getActivity().managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, "is_music != 0 and album like ?", new String[]{"%" + albumName + "%"}, null);
            }
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    AudioEntity audioEntity = new AudioEntity();
                    audioEntity.mediaId = cursor.getString(7);
                    // The title is the store's DISPLAY_NAME, the same column the rename paths
                    // change.
                    audioEntity.title = cursor.getString(0);
                    audioEntity.path = cursor.getString(1);
                    if (cursor.getString(3) == null) {
                        audioEntity.artist = "unknown";
                    } else {
                        audioEntity.artist = cursor.getString(3);
                    }
                    // A null or non-numeric size makes parseLong throw, and the row is kept with
                    // size 0.
                    try {
                        audioEntity.size = Long.parseLong(cursor.getString(2));
                    } catch (Exception e) {
                        e.printStackTrace();
                        audioEntity.size = 0;
                    }
                    audioEntity.duration = cursor.getLong(4);
                    audioEntity.album = cursor.getString(5);
                    audioEntity.albumId = cursor.getString(6);
                    // dateAdded holds DATE_MODIFIED, so the date sorts order by modification time.
                    audioEntity.dateAdded = cursor.getInt(8);
                    songs.add(audioEntity);
                }
                Collections.sort(songs, new MediaTitleComparator(this));
            }
            // Collections.sort is stable, so songs that tie under the chosen comparator keep the
            // title order from the sort above. Values outside 1 to 6 keep that order too, and a
            // missing preference counts as 1.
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

            // With no rows the images keep what the layout gives them, and songs.get(0) is never
            // reached.
            if (songs.size() > 0) {
                // Album art of the first song fills both the banner and the thumbnail
                Uri bannerUri = Uri.withAppendedPath(Uri.parse("content://media/external/audio/albumart"), String.valueOf(songs.get(0).albumId));
                AlbumBannerListener bannerListener = new AlbumBannerListener(this);
                Glide.with(context).asBitmap().load(bannerUri).listener(bannerListener).into(imgBanner);
                Uri thumbUri = Uri.withAppendedPath(Uri.parse("content://media/external/audio/albumart"), String.valueOf(songs.get(0).albumId));
                AlbumThumbListener thumbListener = new AlbumThumbListener(this);
                Glide.with(context).asBitmap().load(thumbUri).listener(thumbListener).into(imgThumb);
            }
            txtToolbarTitle.setText(albumName);
            // A span count of 1 lays the rows out as a single column.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
            songAdapter = new LocalSongAdapter(songs, getActivity(), true);
            songAdapter.audioSelectionListener = new AudioSelectionListener() {
                @Override
                public void onAudioSelected(AudioEntity audioEntity) {
                    // Saved so that a consent round trip can repeat the delete for the same song.
                    selectedSong = audioEntity;
                    deleteSong(audioEntity);
                }

                @Override
                public void onAudioAction(String action, AudioEntity audioEntity) {
                    selectedSong = audioEntity;
                    // The action string is the new display name; it is kept for the retry made
                    // with request code 301.
                    newFileName = action;
                    String path = audioEntity.getPath();
                    // Oreo and later update the row by its _ID through renameSong. Older versions
                    // match the row by its DATA path and then rescan that file. Any exception on
                    // the older path is only printed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        renameSong(action, selectedSong);
                    } else {
                        try {
                            ContentResolver cr = DetailLocalAlbumFragment.this.getActivity().getContentResolver();
                            ContentValues values = new ContentValues(1);
                            values.put(MediaStore.Audio.Media.DISPLAY_NAME, action);
                            cr.update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values, MediaStore.MediaColumns.DATA + "=?", new String[]{path});
                            MediaUtils.scanMediaFile(context, path);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The favourite is removed while the entry still has its old name, and re-added
                    // after the change below, so it comes back with the new one.
                    boolean isLiked = false;
                    if (PlaylistManager.getInstance().containsInFavorites(selectedSong, context)) {
                        isLiked = true;
                        PlaylistManager.getInstance().removeFromFavorites(selectedSong, context);
                    }

                    //REMOVE FROM PLAYLIST
                    ArrayList<Playlist> playlists = PlaylistManager.getInstance().findPlaylistsContaining(selectedSong);
                    // The same playlists list is used after the title change, so the song goes
                    // back into exactly the playlists it left.
                    if (playlists.size() > 0) {
                        for (int i = 0; i < playlists.size(); i++)
                            PlaylistManager.getInstance().removeSongFromPlaylist(selectedSong, playlists.get(i), getActivity());
                    }
                    // Only DISPLAY_NAME changes in the store; the file and its path stay.
                    selectedSong.title = action;
                    if (isLiked) {
                        PlaylistManager.getInstance().addToFavorites(selectedSong, context);
                    }
                    if (playlists.size() > 0) {
                        for (int i = 0; i < playlists.size(); i++) {
                            PlaylistManager.getInstance().addSongToPlaylist(selectedSong, playlists.get(i), getActivity());
                        }
                    }
                }
            };
            recyclerView.setAdapter(songAdapter);
            if (songs.size() > 0) {

            }

        }
        return rootView;
    }

    /**
     * Set by the adapter callbacks and read in onActivityResult; only the last song acted on is
     * kept.
     */
    public AudioEntity selectedSong;
    public String newFileName = "";

    /**
     * Deletes the store row by _ID, then removes the song from favourites and from every playlist
     * holding it. A mediaId that is not a number makes Long.valueOf throw NumberFormatException,
     * which is not caught here. If delete throws SecurityException, none of the clean-up runs;
     * only a RecoverableSecurityException on Q and later starts the consent request, and any other
     * one is dropped.
     */
    public final void deleteSong(AudioEntity audioEntity) {
        try {
            Uri uri = ContentUris.withAppendedId(
                    android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    Long.valueOf(audioEntity.mediaId));
            getActivity().getContentResolver().delete(uri, null, null);
            if (PlaylistManager.getInstance().containsInFavorites(audioEntity, context)) {
                PlaylistManager.getInstance().removeFromFavorites(audioEntity, context);
            }
            ArrayList<Playlist> playlists = PlaylistManager.getInstance().findPlaylistsContaining(audioEntity);
            if (playlists.size() > 0) {
                for (int i = 0; i < playlists.size(); i++)
                    PlaylistManager.getInstance().removeSongFromPlaylist(audioEntity, playlists.get(i), getActivity());
            }
            songAdapter.notifyDataSetChanged();
        } catch (SecurityException securityException) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    && securityException instanceof RecoverableSecurityException) {
                RecoverableSecurityException recoverableSecurityException =
                        (RecoverableSecurityException) securityException;
                IntentSender intentSender =
                        recoverableSecurityException.getUserAction().getActionIntent().getIntentSender();
                try {
                    // Request code 300 tells onActivityResult to call deleteSong again once the
                    // user allows it.
                    startIntentSenderForResult(intentSender, 300, null, 0, 0, 0, null);
                } catch (Exception e) {
                    Log.e("TAG", "123");
                }
            }
        }
    }

    /**
     * Updates the row by _ID, writing DATA with its current path so only DISPLAY_NAME changes
     * value. On Q and later, a recoverable refusal starts the consent request with code 301, and
     * any other SecurityException is dropped.
     */
    public final void renameSong(String action, AudioEntity audioEntity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                ContentResolver cr = DetailLocalAlbumFragment.this.getActivity().getContentResolver();
                Uri uri = ContentUris.withAppendedId(
                        android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        Long.valueOf(audioEntity.mediaId));
                ContentValues values = new ContentValues();
                values.put(MediaStore.Audio.Media.DATA, audioEntity.getPath());
                values.put(MediaStore.Audio.Media.DISPLAY_NAME, action);
                cr.update(uri, values, null, null);
            } catch (SecurityException securityException) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        && securityException instanceof RecoverableSecurityException) {
                    RecoverableSecurityException recoverableSecurityException =
                            (RecoverableSecurityException) securityException;
                    IntentSender intentSender =
                            recoverableSecurityException.getUserAction().getActionIntent().getIntentSender();
                    try {
                        startIntentSenderForResult(intentSender, 301, null, 0, 0, 0, null);
                    } catch (Exception e) {
                        Log.e("TAG", "123");
                    }
                }
            }
        }
    }

    /**
     * Only RESULT_OK repeats the action; a cancelled consent leaves the song and its name as they
     * were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 300) {
            deleteSong(selectedSong);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 301) {
            renameSong(newFileName, selectedSong);
        }
    }
    /**
     * Bound by the ButterKnife binding class, which routes all four buttons here.
     */
    @OnClick({R.id.btn_back, R.id.btn_search, R.id.btn_sort, R.id.btn_play})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                getActivity().onBackPressed();
                break;
            case R.id.btn_search:
                ((MainActivity) getActivity()).showFragment(SearchLocalFragment.newInstance(songs), "SearchLocalFragment");
                break;
            case R.id.btn_sort:
                // A snapshot of songs taken when the sheet opens; each row sorts this copy and
                // copies it into the adapter's list.
                final ArrayList<AudioEntity> sortlist = new ArrayList<>();
                sortlist.clear();
                sortlist.addAll(songs);
                // Checks the radio for the stored choice; a value outside 1 to 6 checks none.
                switch (prefs.getInt("filter", 1)) {
                    case 1:
                        sortRadio1.setChecked(true);
                        break;
                    case 2:
                        sortRadio2.setChecked(true);
                        break;
                    case 3:
                        sortRadio3.setChecked(true);
                        break;
                    case 4:
                        sortRadio4.setChecked(true);
                        break;
                    case 5:
                        sortRadio5.setChecked(true);
                        break;
                    case 6:
                        sortRadio6.setChecked(true);
                        break;
                }
                // The listeners are set again on every opening, so each one sorts the copy made
                // for that opening.
                sortLayout1.setOnClickListener(v -> {
                    Collections.sort(sortlist, MediaObject.titleAscComparator);
                    songAdapter.getSongs().clear();
                    songAdapter.getSongs().addAll(sortlist);
                    songAdapter.notifyDataSetChanged();
                    sortRadio1.setChecked(true);
                    sortRadio2.setChecked(false);
                    sortRadio3.setChecked(false);
                    sortRadio4.setChecked(false);
                    sortRadio5.setChecked(false);
                    sortRadio6.setChecked(false);
                    // commit writes at once, so the next onCreateView reads this choice.
                    prefsEditor.putInt("filter", 1);
                    prefsEditor.commit();
                    sortDialog.dismiss();
                });
                sortLayout2.setOnClickListener(v -> {
                    Collections.sort(sortlist, MediaObject.titleDescComparator);
                    songAdapter.getSongs().clear();
                    songAdapter.getSongs().addAll(sortlist);
                    songAdapter.notifyDataSetChanged();
                    sortRadio1.setChecked(false);
                    sortRadio2.setChecked(true);
                    sortRadio3.setChecked(false);
                    sortRadio4.setChecked(false);
                    sortRadio5.setChecked(false);
                    sortRadio6.setChecked(false);
                    prefsEditor.putInt("filter", 2);
                    prefsEditor.commit();
                    sortDialog.dismiss();
                });
                sortLayout3.setOnClickListener(v -> {
                    Collections.sort(sortlist, MediaObject.dateDescComparator);
                    songAdapter.getSongs().clear();
                    songAdapter.getSongs().addAll(sortlist);
                    songAdapter.notifyDataSetChanged();
                    sortRadio1.setChecked(false);
                    sortRadio2.setChecked(false);
                    sortRadio3.setChecked(true);
                    sortRadio4.setChecked(false);
                    sortRadio5.setChecked(false);
                    sortRadio6.setChecked(false);
                    prefsEditor.putInt("filter", 3);
                    prefsEditor.commit();
                    sortDialog.dismiss();
                });
                sortLayout4.setOnClickListener(v -> {
                    Collections.sort(sortlist, MediaObject.dateAscComparator);
                    songAdapter.getSongs().clear();
                    songAdapter.getSongs().addAll(sortlist);
                    songAdapter.notifyDataSetChanged();
                    sortRadio1.setChecked(false);
                    sortRadio2.setChecked(false);
                    sortRadio3.setChecked(false);
                    sortRadio4.setChecked(true);
                    sortRadio5.setChecked(false);
                    sortRadio6.setChecked(false);
                    prefsEditor.putInt("filter", 4);
                    prefsEditor.commit();
                    sortDialog.dismiss();
                });
                sortLayout5.setOnClickListener(v -> {
                    Collections.sort(sortlist, MediaObject.sizeDescComparator);
                    songAdapter.getSongs().clear();
                    songAdapter.getSongs().addAll(sortlist);
                    songAdapter.notifyDataSetChanged();
                    sortRadio1.setChecked(false);
                    sortRadio2.setChecked(false);
                    sortRadio3.setChecked(false);
                    sortRadio4.setChecked(false);
                    sortRadio5.setChecked(true);
                    sortRadio6.setChecked(false);
                    prefsEditor.putInt("filter", 5);
                    prefsEditor.commit();
                    sortDialog.dismiss();
                });
                sortLayout6.setOnClickListener(v -> {
                    Collections.sort(sortlist, MediaObject.sizeAscComparator);
                    songAdapter.getSongs().clear();
                    songAdapter.getSongs().addAll(sortlist);
                    songAdapter.notifyDataSetChanged();
                    sortRadio1.setChecked(false);
                    sortRadio2.setChecked(false);
                    sortRadio3.setChecked(false);
                    sortRadio4.setChecked(false);
                    sortRadio5.setChecked(false);
                    sortRadio6.setChecked(true);
                    prefsEditor.putInt("filter", 6);
                    prefsEditor.commit();
                    sortDialog.dismiss();
                });
                sortDialog.show();
                break;
            case R.id.btn_play:
                // Queues the whole album in its current field order, then opens the play screen.
                MusicController.playAll(songs, true,getActivity());
                Intent intent = new Intent(getActivity(), PlayScreenActivity.class);
                // REORDER_TO_FRONT brings a running play screen forward instead of stacking a new
                // one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                getActivity().startActivity(intent);
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the rows only when the playing song is in this album, so the list can show the
        // current track again after returning.
        if (MusicController.getCurrentSong() != null) {
            if (songs.indexOf(MusicController.getCurrentSong()) > -1) {
                songAdapter.notifyDataSetChanged();
            }
        }
    }

}
