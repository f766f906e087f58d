/*
 * Lists artists from MediaStore in one column, queried once when the view is first created, only
 * if storage permission is granted, and sorted by artist name ascending. Each row becomes a
 * Metadata whose fields are reused: title holds the artist's _ID, artist the name, and album the
 * track-count text, all passed to LocalArtistAdapter.
 */
package com.gardano.mymusicappseven.fragment.local;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.adapter.LocalArtistAdapter;

import java.util.ArrayList;

import app.search.BaseFragment;
import app.model.Metadata;
import app.model.manager.MediaUtils;

public class LocalArtistFragment extends BaseFragment {

    public LocalArtistAdapter artistAdapter;
    public ArrayList<Metadata> artists;
    /**
     * Cached so the query and adapter setup run once per fragment instance.
     */
    public View rootView;
    @BindView(R.id.recycler_local_artist)
    public RecyclerView recyclerLocalArtist;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_local_artist, container, false);
            ButterKnife.bind(this, rootView);

            artists = new ArrayList<>();

            if (MediaUtils.hasStoragePermissions(context)) {
                Metadata entity;
                artists.clear();

                String[] proj = {
                        MediaStore.Audio.Artists._ID,
                        MediaStore.Audio.Artists.ARTIST,
                        MediaStore.Audio.Artists.NUMBER_OF_TRACKS,
                        MediaStore.Audio.Artists.NUMBER_OF_ALBUMS
                };
                Cursor cursor = getActivity().getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, proj, null, null, MediaStore.Audio.Artists.ARTIST + " ASC");
                // A null cursor leaves the list empty.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        entity = new Metadata();
                        entity.title = cursor.getString(0);
                        // An artist without a name shows as "unknown".
                        if (cursor.getString(1) == null){
                            entity.artist = "unknown";
                        } else{
                            entity.artist = cursor.getString(1);
                        }
                        // Column 2 is NUMBER_OF_TRACKS; 5 tracks give "5 " followed by the tracks
                        // string, stored in album.
                        entity.album = cursor.getInt(2) + " " + getString(R.string.tracks);
                        artists.add(entity);
                    }
                    cursor.close();
                }
            }

            recyclerLocalArtist.setLayoutManager(new GridLayoutManager(context, 1));
            artistAdapter = new LocalArtistAdapter(artists, getActivity());
            recyclerLocalArtist.setAdapter(artistAdapter);

        }

        return rootView;
    }
}
