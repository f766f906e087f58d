/*
 * Builds, once per fragment instance, a screen listing the audio entries of a named playlist.
 * onCreateView reads the name from the arguments, loadSongs resolves it through PlaylistManager
 * and turns its song paths into AudioEntity rows via MediaUtils, and the saved "filter" preference
 * picks the starting order. Row callbacks from LocalSongAdapter lead to deleteSong and the rename
 * path, which write to MediaStore and then update favorites and playlist membership through
 * PlaylistManager. When MediaStore refuses with a RecoverableSecurityException on Android Q and
 * later, the user's consent prompt is launched and onActivityResult retries with selectedEntity
 * and newSongName, so those fields must be set before any delete or rename. EventBus Position
 * events, received only between onStart and onStop, reload the list.
 */
package com.gardano.mymusicappseven.fragment.local;

import android.app.Activity;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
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

import androidx.appcompat.app.AppCompatActivity;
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
import com.gardano.mymusicappseven.menu.PlaylistMenu;
import com.gardano.mymusicappseven.object.AudioEntity;
import com.gardano.mymusicappseven.object.MediaObject;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Collections;

import app.callbacks.AudioSelectionListener;
import app.callbacks.PlaylistMenuParent;
import app.ui.local.callbacks.PlaylistThumbListener;
import app.ui.local.callbacks.PlaylistBannerListener;
import app.search.BaseFragment;
import app.model.Playlist;
import app.model.Position;
import app.model.manager.PlaylistManager;
import app.model.manager.MediaUtils;
import app.service.holder.MusicController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the songs of one playlist, found by name, or of favorites. Lets the user sort, search,
 * play all, delete or rename entries. Implements PlaylistMenuParent so the playlist menu can call back
 * into it.
 */
public class DetailLocalPlaylistFragment extends BaseFragment implements PlaylistMenuParent {

    /**
     * Cached root view; onCreateView inflates and initialises only while it is null, so a
     * returning fragment reuses the same views, list and adapter instead of querying again.
     */
    public View rootView;
    /**
     * Set from the arguments in onCreateView; loadSongs compares it with the favorites string
     * resource to choose which playlist to load.
     */
    public String playlistName;
    public LocalSongAdapter songAdapter;
    /**
     * Rows of the screen; loadSongs appends to it, so callers clear or recreate it before loading.
     * It is also the list handed to search and play-all.
     */
    public ArrayList<AudioEntity> audioList;
    public SharedPreferences prefs;
    /**
     * One editor kept for the screen's lifetime; each sort row puts its number under "filter" and
     * commits, which writes synchronously.
     */
    public SharedPreferences.Editor prefsEditor;
    /**
     * Entry of the latest delete or rename request, kept so onActivityResult can retry the same
     * entry after the user grants access.
     */
    public AudioEntity selectedEntity;
    /**
     * Name from the latest rename request, reused by the retry for request code 301.
     */
    public String newSongName = "";
    /**
     * Playlist resolved by the latest loadSongs call; also handed to the adapter.
     */
    public Playlist playlist;
    @BindView(R.id.img_local_detail_playlist_banner)
    public ImageView imgBanner;
    @BindView(R.id.img_local_detail_playlist_thumb)
    public ImageView imgThumb;
    @BindView(R.id.txt_toolbar_title)
    public TextView txtToolbarTitle;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.img_toolbar_playlist_menu)
    public ImageView imgPlaylistMenu;

    /**
     * Bottom sheet built once in onCreateView from dialog_sort_file; its six option rows and radio
     * buttons below are numbered to match the stored "filter" value.
     */
    public BottomSheetDialog sortDialog;
    public RelativeLayout layoutSortOption1, layoutSortOption2, layoutSortOption3, layoutSortOption4, layoutSortOption5, layoutSortOption6;
    public RadioButton radioSortOption1, radioSortOption2, radioSortOption3, radioSortOption4, radioSortOption5, radioSortOption6;

    /**
     * Stores the playlist name under "KEY_STRING_PLAYLIST"; onCreateView reads that key from the
     * arguments, so the fragment expects to be created here.
     */
    public static DetailLocalPlaylistFragment newInstance(String playlistName) {
        Bundle args = new Bundle();
        args.putString("KEY_STRING_PLAYLIST", playlistName);

        DetailLocalPlaylistFragment fragment = new DetailLocalPlaylistFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Resolves playlistName to a Playlist, the favorites playlist when it equals the
     * R.string.favorites text and otherwise a lookup by name, which must find one. It collects
     * each song's path, appends the MediaStore entries MediaUtils returns for them without
     * clearing first, and when at least one entry exists loads album art into banner and
     * thumbnail.
     */
    public final void loadSongs() {
        if (playlistName.equals(getResources().getString(R.string.favorites))) {
            playlist = PlaylistManager.getInstance().getFavoritesPlaylist(context);
        } else {
            playlist = PlaylistManager.getInstance().findPlaylistByName(playlistName);
        }

        ArrayList<String> audioListuris = new ArrayList<>();

        for (int i = 0; i < playlist.getSongs().size(); i++) {
            audioListuris.add(playlist.getSongs().get(i).getPath());
        }
        audioList.addAll(MediaUtils.queryAudioEntities(audioListuris, getActivity()));

        if (audioList.size() > 0) {
            Uri bannerUri = Uri.withAppendedPath(Uri.parse("content://media/external/audio/albumart"), String.valueOf(audioList.get(0).albumId));
            // Each Glide request gets its own listener built with this fragment.
            PlaylistBannerListener bannerListener = new PlaylistBannerListener(this);
            Glide.with(context).asBitmap().load(bannerUri).listener(bannerListener).into(imgBanner);

            Uri thumbUri = Uri.withAppendedPath(Uri.parse("content://media/external/audio/albumart"), String.valueOf(audioList.get(0).albumId));
            PlaylistThumbListener thumbListener = new PlaylistThumbListener(this);
            Glide.with(context).asBitmap().load(thumbUri).listener(thumbListener).into(imgThumb);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_detail_local_playlist, container, false);
            // Binds the @BindView fields through DetailLocalPlaylistFragment_ViewBinding, which
            // also wires the click handlers; it must run before any of those fields are used.
            ButterKnife.bind(this, rootView);

            playlistName = getArguments().getString("KEY_STRING_PLAYLIST");
            txtToolbarTitle.setText(playlistName);

            imgPlaylistMenu.setVisibility(View.VISIBLE);

            // Playlists are loaded first because loadSongs looks them up by name.
            PlaylistManager.getInstance().loadPlaylists(context);
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
            prefsEditor = prefs.edit();

            sortDialog = new BottomSheetDialog(context);
            View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_sort_file, null);
            layoutSortOption1 = view.findViewById(R.id.sort_option_1);
            layoutSortOption2 = view.findViewById(R.id.sort_option_2);
            layoutSortOption3 = view.findViewById(R.id.sort_option_3);
            layoutSortOption4 = view.findViewById(R.id.sort_option_4);
            layoutSortOption5 = view.findViewById(R.id.sort_option_5);
            layoutSortOption6 = view.findViewById(R.id.sort_option_6);
            radioSortOption1 = view.findViewById(R.id.check_sort_option_1);
            radioSortOption2 = view.findViewById(R.id.check_sort_option_2);
            radioSortOption3 = view.findViewById(R.id.check_sort_option_3);
            radioSortOption4 = view.findViewById(R.id.check_sort_option_4);
            radioSortOption5 = view.findViewById(R.id.check_sort_option_5);
            radioSortOption6 = view.findViewById(R.id.check_sort_option_6);
            sortDialog.setContentView(view);

            // The radio buttons take no taps themselves; taps fall to the surrounding option row,
            // whose listener sets the checks.
            radioSortOption1.setClickable(false);
            radioSortOption2.setClickable(false);
            radioSortOption3.setClickable(false);
            radioSortOption4.setClickable(false);
            radioSortOption5.setClickable(false);
            radioSortOption6.setClickable(false);

            // A fresh list before the first load, since loadSongs only appends.
            audioList = new ArrayList<>();
            loadSongs();

            // The chosen sort order is stored under "filter" (1 to 6)
            switch (prefs.getInt("filter", 1)) {
                // The stored value picks one of six MediaObject comparators, defaulting to 1; any
                // value outside 1 to 6 leaves the loaded order.
                case 1:
                    Collections.sort(audioList, MediaObject.titleAscComparator);
                    break;
                case 2:
                    Collections.sort(audioList, MediaObject.titleDescComparator);
                    break;
                case 3:
                    Collections.sort(audioList, MediaObject.dateDescComparator);
                    break;
                case 4:
                    Collections.sort(audioList, MediaObject.dateAscComparator);
                    break;
                case 5:
                    Collections.sort(audioList, MediaObject.sizeDescComparator);
                    break;
                case 6:
                    Collections.sort(audioList, MediaObject.sizeAscComparator);
                    break;
            }
            recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
            // The adapter reports row actions through this listener: onAudioSelected leads to a
            // delete and onAudioAction to a rename.
            songAdapter = new LocalSongAdapter(audioList, getActivity(), false);
            songAdapter.audioSelectionListener = new AudioSelectionListener() {
                @Override
                public void onAudioSelected(AudioEntity audio) {
                    // Stored before the delete so a permission retry in onActivityResult targets
                    // the same entry.
                    selectedEntity = audio;

                    deleteSong(selectedEntity);
                }

                @Override
                public void onAudioAction(String newName, AudioEntity audio) {
                    selectedEntity = audio;
                    newSongName = newName;
                    // From Android O renameSong updates the row by its media id; older releases
                    // update the row whose DATA column equals the file path and then have
                    // MediaUtils scan that file.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        renameSong(newName, selectedEntity);
                    } else {
                        String path = selectedEntity.getPath();

                        try {
                            ContentResolver resolver = getActivity().getContentResolver();
                            ContentValues values = new ContentValues(1);
                            values.put(MediaStore.MediaColumns.DISPLAY_NAME, newName);
                            resolver.update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values, MediaStore.MediaColumns.DATA
                                    + "=?", new String[]{path});
                            MediaUtils.scanMediaFile(context, path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Favorite and playlist membership is read while selectedEntity still has its
                    // old title. It is restored below, after the title changes.
                    boolean isFavorite = false;

                    if (PlaylistManager.getInstance().containsInFavorites(selectedEntity, context)) {
                        isFavorite = true;
                        PlaylistManager.getInstance().removeFromFavorites(selectedEntity, context);
                    }

                    // The playlists are collected once so the same list drives both the removal
                    // and the re-add below.
                    ArrayList<Playlist> playlists = PlaylistManager.getInstance().findPlaylistsContaining(selectedEntity);
                    if (playlists.size() > 0) {
                        for (int i = 0; i < playlists.size(); i++) {
                            PlaylistManager.getInstance().removeSongFromPlaylist(selectedEntity, playlists.get(i), getActivity());
                        }
                    }

                    // Only DISPLAY_NAME changes in the store; the file and its path stay.
                    selectedEntity.title = newName;

                    // Re-adding after the title change stores the entry with its new title in
                    // favorites and in each playlist it was removed from.
                    if (isFavorite) {
                        PlaylistManager.getInstance().addToFavorites(selectedEntity, context);
                    }
                    if (playlists.size() > 0) {
                        for (int i = 0; i < playlists.size(); i++) {
                            PlaylistManager.getInstance().addSongToPlaylist(selectedEntity, playlists.get(i), getActivity());
                        }
                    }
                }
            };
            // The adapter gets the playlist resolved by loadSongs and shows no row menu.
            songAdapter.playlist = playlist;
            songAdapter.showMenu = false;
            recyclerView.setAdapter(songAdapter);

            audioList.size();

        }

        return rootView;
    }

    /**
     * Deletes the MediaStore row for the entry's media id, which must parse as a long, then
     * removes the entry from favorites and from each playlist containing it and redraws the
     * adapter. On Android Q and later a RecoverableSecurityException launches the system's user
     * action with request code 300 so the delete can rerun from onActivityResult; other
     * SecurityExceptions, and any below Q, are caught with no further step.
     */
    public final void deleteSong(AudioEntity audio) {
        try {
            Uri uri = ContentUris.withAppendedId(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    Long.parseLong(audio.mediaId)
            );
            getActivity().getContentResolver().delete(uri, null, null);
            if (PlaylistManager.getInstance().containsInFavorites(audio, context)) {
                PlaylistManager.getInstance().removeFromFavorites(audio, context);
            }
            ArrayList<Playlist> playlists = PlaylistManager.getInstance().findPlaylistsContaining(audio);
            if (playlists.size() > 0) {
                for (int i = 0; i < playlists.size(); i++) {
                    PlaylistManager.getInstance().removeSongFromPlaylist(audio, playlists.get(i), getActivity());
                }
            }
            songAdapter.notifyDataSetChanged();
        } catch (SecurityException exception) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                if (exception instanceof RecoverableSecurityException) {
                    try {
                        RecoverableSecurityException rse = (RecoverableSecurityException) exception;
                        // The intent sender comes from the exception's user action; its result
                        // returns to onActivityResult with request code 300.
                        startIntentSenderForResult(
                                rse.getUserAction().getActionIntent().getIntentSender(),
                                300,
                                null,
                                0,
                                0,
                                0,
                                null);
                    } catch (Exception e) {
                        Log.e("TAG", "123");
                    }
                }
            }
        }
    }

    /**
     * On Android O and later, writes the new DISPLAY_NAME, with the current DATA path, to the row
     * addressed by the media id; below O it does nothing, so the caller handles older releases
     * itself. A RecoverableSecurityException on Q and later launches the consent prompt with
     * request code 301 for a retry from onActivityResult.
     */
    public final void renameSong(String newName, AudioEntity audio) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            try {
                ContentResolver resolver = getActivity().getContentResolver();
                Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                Long.parseLong(audio.mediaId)
                        );
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DATA, audio.getPath());
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, newName);
                resolver.update(uri, values, null, null);
            } catch (SecurityException exception) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    if (exception instanceof RecoverableSecurityException) {
                        try {
                            RecoverableSecurityException rse = (RecoverableSecurityException) exception;
                            startIntentSenderForResult(
                                    rse.getUserAction().getActionIntent().getIntentSender(),
                                    301,
                                    null,
                                    0,
                                    0,
                                    0,
                                    null);
                        } catch (Exception e) {
                            Log.e("TAG", "123");
                        }
                    }
                }
            }

        }
    }

    // Retries the delete (300) or rename (301) once the user has granted access.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as the user declining, leaves the entry as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 300) {
            deleteSong(selectedEntity);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 301) {
            renameSong(newSongName, selectedEntity);
        }
    }

    /**
     * Handles the four annotated buttons and also the playlist menu icon, whose listener the
     * binding class attaches separately.
     */
    @OnClick({R.id.img_playlist_btn_back, R.id.btn_search, R.id.img_playlist_btn_sort_filter, R.id.btn_play_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_playlist_btn_back:
                getActivity().onBackPressed();
                break;
            // The search screen receives the current rows; the cast requires the host activity to
            // be MainActivity.
            case R.id.btn_search:
                ((MainActivity) getActivity()).showFragment(SearchLocalFragment.newInstance(audioList), SearchLocalFragment.class.getSimpleName());
                break;
            case R.id.img_playlist_btn_sort_filter:
                // A copy of audioList taken when the dialog opens; whichever option is picked
                // sorts this copy and replaces the adapter's songs with it.
                ArrayList<AudioEntity> sortedList = new ArrayList<>();
                sortedList.clear();
                sortedList.addAll(audioList);
                // Pre-checks the radio button of the stored option, defaulting to 1.
                switch (prefs.getInt("filter", 1)) {
                    case 1:
                        radioSortOption1.setChecked(true);
                        break;
                    case 2:
                        radioSortOption2.setChecked(true);
                        break;
                    case 3:
                        radioSortOption3.setChecked(true);
                        break;
                    case 4:
                        radioSortOption4.setChecked(true);
                        break;
                    case 5:
                        radioSortOption5.setChecked(true);
                        break;
                    case 6:
                        radioSortOption6.setChecked(true);
                        break;
                }

                // Each row's listener is set again on every opening and replaces the previous one,
                // so it sorts the newest copy. Each listener sorts, refreshes the adapter, checks
                // only its own radio button, commits its number to "filter" and closes the dialog.
                layoutSortOption1.setOnClickListener(v -> {
                    Collections.sort(sortedList, MediaObject.titleAscComparator);
                    songAdapter.getSongs().clear();
                    songAdapter.getSongs().addAll(sortedList);
                    songAdapter.notifyDataSetChanged();
                    radioSortOption1.setChecked(true);
                    radioSortOption2.setChecked(false);
                    radioSortOption3.setChecked(false);
                    radioSortOption4.setChecked(false);
                    radioSortOption5.setChecked(false);
                    radioSortOption6.setChecked(false);
                    prefsEditor.putInt("filter", 1);
                    prefsEditor.commit();
                    sortDialog.dismiss();
                });

                layoutSortOption2.setOnClickListener(v -> {
                    Collections.sort(sortedList, MediaObject.titleDescComparator);
                    songAdapter.getSongs().clear();
                    songAdapter.getSongs().addAll(sortedList);
                    songAdapter.notifyDataSetChanged();
                    radioSortOption1.setChecked(false);
                    radioSortOption2.setChecked(true);
                    radioSortOption3.setChecked(false);
                    radioSortOption4.setChecked(false);
                    radioSortOption5.setChecked(false);
                    radioSortOption6.setChecked(false);
                    prefsEditor.putInt("filter", 2);
                    prefsEditor.commit();
                    sortDialog.dismiss();

                });

                layoutSortOption3.setOnClickListener(v -> {
                    Collections.sort(sortedList, MediaObject.dateDescComparator);
                    songAdapter.getSongs().clear();
                    songAdapter.getSongs().addAll(sortedList);
                    songAdapter.notifyDataSetChanged();
                    radioSortOption1.setChecked(false);
                    radioSortOption2.setChecked(false);
                    radioSortOption3.setChecked(true);
                    radioSortOption4.setChecked(false);
                    radioSortOption5.setChecked(false);
                    radioSortOption6.setChecked(false);
                    prefsEditor.putInt("filter", 3);
                    prefsEditor.commit();
                    sortDialog.dismiss();

                });

                layoutSortOption4.setOnClickListener(v -> {
                    Collections.sort(sortedList, MediaObject.dateAscComparator);
                    songAdapter.getSongs().clear();
                    songAdapter.getSongs().addAll(sortedList);
                    songAdapter.notifyDataSetChanged();
                    radioSortOption1.setChecked(false);
                    radioSortOption2.setChecked(false);
                    radioSortOption3.setChecked(false);
                    radioSortOption4.setChecked(true);
                    radioSortOption5.setChecked(false);
                    radioSortOption6.setChecked(false);
                    prefsEditor.putInt("filter", 4);
                    prefsEditor.commit();
                    sortDialog.dismiss();

                });

                layoutSortOption5.setOnClickListener(v -> {
                    Collections.sort(sortedList, MediaObject.sizeDescComparator);
                    songAdapter.getSongs().clear();
                    songAdapter.getSongs().addAll(sortedList);
                    songAdapter.notifyDataSetChanged();
                    radioSortOption1.setChecked(false);
                    radioSortOption2.setChecked(false);
                    radioSortOption3.setChecked(false);
                    radioSortOption4.setChecked(false);
                    radioSortOption5.setChecked(true);
                    radioSortOption6.setChecked(false);
                    prefsEditor.putInt("filter", 5);
                    prefsEditor.commit();
                    sortDialog.dismiss();

                });

                layoutSortOption6.setOnClickListener(v -> {
                    Collections.sort(sortedList, MediaObject.sizeAscComparator);
                    songAdapter.getSongs().clear();
                    songAdapter.getSongs().addAll(sortedList);
                    songAdapter.notifyDataSetChanged();
                    radioSortOption1.setChecked(false);
                    radioSortOption2.setChecked(false);
                    radioSortOption3.setChecked(false);
                    radioSortOption4.setChecked(false);
                    radioSortOption5.setChecked(false);
                    radioSortOption6.setChecked(true);
                    prefsEditor.putInt("filter", 6);
                    prefsEditor.commit();
                    sortDialog.dismiss();

                });

                sortDialog.show();
                break;
            case R.id.btn_play_all:
                // Hands the current rows to MusicController, then opens the play screen;
                // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing PlayScreenActivity forward
                // instead of starting another.
                MusicController.playAll(audioList, true, getActivity());
                Intent intent = new Intent(getActivity(), PlayScreenActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                getActivity().startActivity(intent);
                break;
            case R.id.img_toolbar_playlist_menu:
                // The menu gets the toolbar title, which holds the playlist name, and this
                // fragment as parent so it can call back through PlaylistMenuParent.
                PlaylistMenu menu = PlaylistMenu.newInstance(txtToolbarTitle.getText().toString());
                menu.parentFragment = this;
                menu.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), PlaylistMenu.class.getSimpleName());
                break;
        }
    }

    /**
     * Sticky, so the latest Position posted before registration arrives when onStart registers; it
     * runs on the main thread because it touches the adapter. Positions 1 and 7 reload the
     * playlist, and any other value is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Position pos) {
        switch (pos.position) {
            case 1:
            case 7:
                // Cleared first because loadSongs appends; the reloaded rows keep the order
                // loadSongs gives, since no saved sort is applied here.
                audioList.clear();
                loadSongs();
                songAdapter.playlist = playlist;
                songAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, matching the unregister in onStop; non-sticky events
        // posted while stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows only when MusicController reports a current song.
        if (MusicController.getCurrentSong() != null) {
            songAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
