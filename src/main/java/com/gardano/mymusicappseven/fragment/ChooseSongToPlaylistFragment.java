/*
 * Lets the user tick songs from the device's music library and saves them to a playlist. The
 * target is either a new playlist, the favorites list or an existing playlist. newInstance stores
 * the playlist name and a mode flag as arguments. onCreateView reads them back, fills allSongs
 * through loadSongs and, when adding to an existing playlist, drops songs that are already in it
 * before handing the list to SelectSongAdapter. onClick then gathers every entry whose checked
 * flag is set, saves that selection according to the mode, posts a sticky Position(1) event and
 * leaves the screen.
 */
package com.gardano.mymusicappseven.fragment;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.adapter.SelectSongAdapter;
import com.gardano.mymusicappseven.object.AudioEntity;

import java.util.ArrayList;

import app.model.Playlist;
import app.model.Position;
import app.model.manager.PlaylistManager;
import app.search.BaseFragment;

public class ChooseSongToPlaylistFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Both argument keys are written by newInstance and read back in onCreateView under the same
     * constants.
     */
    private static final String KEY_STRING_PLAYLIST = "KEY_STRING_PLAYLISTNAME";
    @BindView(R.id.recyclerSelectSong)
    public RecyclerView recyclerSelectSong;

    /**
     * Cached view. onCreateView inflates and fills the screen only while this is null, so allSongs
     * and the checked flags survive when the fragment's view is requested again.
     */
    public View rootView;

    public SelectSongAdapter songAdapter;
    public String playlistName;
    /**
     * Set only when createPlaylistMode is false, either to the favorites playlist or to the
     * playlist found by name. In create mode it stays null.
     */
    public Playlist playlistData;
    /**
     * When true, confirming creates a new playlist named playlistName. When false, songs are added
     * to an existing one.
     */
    public boolean createPlaylistMode;

    private static final String KEY_STRING_CREATEPLAYLIST = "KEY_BOOLEAN_CREATEPLAYLIST";
    @BindView(R.id.imgBack)
    public ImageView imgBack;
    @BindView(R.id.txtToolbarTitle)
    public TextView txtToolbarTitle;
    @BindView(R.id.imgSelect)
    public ImageView imgSelect;


    /**
     * The one list that the adapter displays and that onClick scans for checked entries.
     */
    public ArrayList<AudioEntity> allSongs;


    /**
     * Keeping the name and mode in the arguments Bundle lets the framework restore them if it
     * recreates the fragment.
     */
    public static ChooseSongToPlaylistFragment newInstance(String playlistName,boolean createPlaylistMode) {
        Bundle args = new Bundle();
        args.putString(KEY_STRING_PLAYLIST, playlistName);
        args.putBoolean(KEY_STRING_CREATEPLAYLIST,createPlaylistMode);
        ChooseSongToPlaylistFragment fragment = new ChooseSongToPlaylistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Queries MediaStore for every row whose IS_MUSIC is non-zero, sorted by display name
     * ascending. Each row becomes an AudioEntity. If the query returns null, allSongs stays empty.
     * The context must be an Activity because it is cast to one.
     */
    public void loadSongs() {
        allSongs = new ArrayList<>();
        Cursor cursor = ((Activity) context).getContentResolver()
                .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{
                                MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.ARTIST,
                                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID,MediaStore.Audio.Media._ID}, MediaStore.Audio.Media.IS_MUSIC + " != 0" , null,
                        MediaStore.Audio.Media.DISPLAY_NAME + " ASC");

        if (cursor != null) {
            while (cursor.moveToNext()) {
                AudioEntity audio = new AudioEntity();
                // The column indexes follow the projection order: 0 display name, 1 data path, 3
                // artist, 4 duration, 5 album, 6 album id, 7 _ID. Column 2, SIZE, is not read.
                audio.mediaId=cursor.getString(7);
                audio.title=cursor.getString(0);
                audio.path=cursor.getString(1);
                // A missing artist is stored as the literal "unknown" rather than null.
                if (cursor.getString(3)==null){
                    audio.artist="unknown";
                }else {
                    audio.artist=cursor.getString(3);
                }
                audio.duration=cursor.getInt(4);
                audio.album=cursor.getString(5);
                audio.albumId= cursor.getString(6);
                allSongs.add(audio);
            }
            cursor.close();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                ((Activity)context).onBackPressed();
                break;
            // If nothing is ticked, selectedSongs is empty. Create mode then still creates a
            // playlist with no songs, while the add loops simply do nothing.
            case R.id.imgSelect:
                ArrayList<AudioEntity> selectedSongs = new ArrayList<>();
                for (AudioEntity os : allSongs) {
                    if (os.checked) {
                        selectedSongs.add(os);
                    }
                }
                if (createPlaylistMode){
                    PlaylistManager.getInstance().createPlaylist(playlistName,selectedSongs,context, true);
                } else{
                    // The favorites list is recognised by comparing the name with the localized
                    // query_favorites string. It is saved through addToFavorites instead of
                    // addSongToPlaylist.
                    if (playlistName.equals(getResources().getString(R.string.query_favorites))) {
                        for (AudioEntity song : selectedSongs) {
                            PlaylistManager.getInstance().addToFavorites(song, context);
                        }
                    } else
                    {
                        for (AudioEntity song : selectedSongs) {
                            PlaylistManager.getInstance().addSongToPlaylist(song, playlistData, context);
                        }
                    }
                }
                // Posts a Position(1) event through EventBus before going back.
                EventBus.getDefault().postSticky(new Position(1));
                ((Activity)context).onBackPressed();
            break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds the screen. Later calls return the cached rootView unchanged.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chooesong, container, false);
            ButterKnife.bind(this, rootView);
            txtToolbarTitle.setText(getResources().getString(R.string.select_songs));
            imgSelect.setVisibility(View.VISIBLE);

            // getArguments must be non-null, so the fragment has to be created through
            // newInstance.
            playlistName = getArguments().getString(KEY_STRING_PLAYLIST);

            createPlaylistMode = getArguments().getBoolean(KEY_STRING_CREATEPLAYLIST);

            // Both modes load the full library. Only add mode goes on to look up the existing
            // playlist and filter the list.
            if (createPlaylistMode){
                loadSongs();
            }else{
                loadSongs();

                if (playlistName.equals(getResources().getString(R.string.query_favorites))){
                    playlistData=PlaylistManager.getInstance().getFavoritesPlaylist(context);
                }else
                {
                    playlistData=PlaylistManager.getInstance().findPlaylistByName(playlistName);
                }

                // Hide songs that are already in the playlist
                if (playlistData.getSongs() != null) {
                    // List.remove(Object) drops the first entry that AudioEntity.equals reports as
                    // equal. How well songs already in the playlist are hidden therefore depends
                    // on that equals method.
                    for (int i = 0; i < playlistData.getSongs().size(); i = i + 1) {
                        allSongs.remove(playlistData.getSongs().get(i));
                    }
                }
            }

            // A GridLayoutManager with a span count of 1 shows the songs as a single column.
            recyclerSelectSong.setLayoutManager(new GridLayoutManager(context, 1));
            songAdapter=new SelectSongAdapter(allSongs,context);
            recyclerSelectSong.setAdapter(songAdapter);
            imgSelect.setOnClickListener(this);
            imgBack.setOnClickListener(this);
        }
        return rootView;
    }
}
