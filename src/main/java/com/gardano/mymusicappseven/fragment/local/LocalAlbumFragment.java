/*
 * Lists the device's albums in a two-column grid. On first view creation, and only when MediaUtils
 * reports storage permission, it queries MediaStore's album table sorted by album name ascending
 * and turns each row into an Album for LocalAlbumAdapter. Without permission the adapter is still
 * attached, to an empty list.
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
import com.gardano.mymusicappseven.adapter.LocalAlbumAdapter;
import com.gardano.mymusicappseven.object.Album;

import java.util.ArrayList;

import app.search.BaseFragment;
import app.model.manager.MediaUtils;

public class LocalAlbumFragment extends BaseFragment {

    /**
     * Cached so the query and adapter setup run once per fragment instance; later calls return the
     * same view.
     */
    public View rootView;
    public ArrayList<Album> albums;
    public LocalAlbumAdapter albumAdapter;
    @BindView(R.id.recycler_local_album)
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_local_album, container, false);
            ButterKnife.bind(this, rootView);

            albums = new ArrayList<>();


            if (MediaUtils.hasStoragePermissions(context)) {
                Album entity;
                albums.clear();
                String[] proj = {
                        MediaStore.Audio.Albums._ID,
                        MediaStore.Audio.Albums.ALBUM,
                        MediaStore.Audio.Albums.ARTIST,
                        MediaStore.Audio.Albums.ALBUM_ART,
                        MediaStore.Audio.Albums.NUMBER_OF_SONGS,
                };
                Cursor cursor = getActivity().getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, proj, null, null, MediaStore.Audio.Albums.ALBUM + " ASC");
                // A null cursor leaves the list empty.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        entity = new Album();
                        entity.albumId = cursor.getString(0);
                        // An album without a name shows as "unknown".
                        if (cursor.getString(1) == null) {
                            entity.albumName = "unknown";
                        } else {
                            entity.albumName = cursor.getString(1);
                        }
                        // Column 4 is NUMBER_OF_SONGS; a count of 12 becomes "12 " followed by the
                        // tracks string.
                        entity.songCount = cursor.getInt(4) + " " + getString(R.string.tracks);
                        albums.add(entity);
                    }
                    cursor.close();
                }
            }

            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            albumAdapter = new LocalAlbumAdapter(albums, getActivity());
            recyclerView.setAdapter(albumAdapter);

        }

        return rootView;
    }
}
