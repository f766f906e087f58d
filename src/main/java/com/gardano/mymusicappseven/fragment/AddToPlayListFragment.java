/*
 * Lists the locally stored playlists in a two-column grid and adds one song, passed in through the
 * fragment arguments, to whichever playlist the user taps. newInstance packs the song into a
 * Bundle, and onCreateView inflates and binds the views once and unpacks it. onResume calls
 * loadPlaylists, which rebuilds the list from PlaylistManager and registers this fragment as the
 * adapter's click listener. A tap reaches onPositionChanged, which adds the song and leaves the
 * screen; when no playlist exists, the empty-state text opens a dialog for creating one.
 */
package com.gardano.mymusicappseven.fragment;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.adapter.LocalPlaylistAdapter;
import com.gardano.mymusicappseven.object.AudioEntity;

import java.util.ArrayList;

import app.callbacks.PositionListener;
import app.model.manager.PlaylistManager;
import app.model.Playlist;
import app.model.Position;
import app.search.BaseFragment;
import app.search.PlaylistCancelListener;
import app.search.PlaylistCreateListener;

public class AddToPlayListFragment extends BaseFragment implements View.OnClickListener, PositionListener {


    public LocalPlaylistAdapter playlistAdapter;
    /**
     * Replaced on every loadPlaylists call; positions reported by the adapter index into this
     * list, so the list and the adapter are always swapped together.
     */
    public ArrayList<Playlist> playlists;

    /**
     * Read from the arguments in onCreateView; onPositionChanged uses it without a null check, so
     * it must be set before any tap arrives.
     */
    public AudioEntity audioEntity;
    /**
     * Cached root: onCreateView inflates and binds only while this is null, so later calls return
     * the same view tree with its bindings.
     */
    public View rootView;
    @BindView(R.id.recyclerView_add_to_playlist)
    public RecyclerView recyclerAddtoplaylist;
    @BindView(R.id.txt_empty_playlist)
    public TextView txtEmptyPlaylist;

    @BindView(R.id.img_single_page_back)
    public ImageView imgBack;

    @BindView(R.id.txtToolbarTitle)
    public TextView txtToolbarTitle;


    public AddToPlayListFragment() {

    }

    /**
     * Static entry point for code holding a fragment reference; it reruns loadPlaylists, which
     * needs the bound views and the context to be in place.
     */
    public static void refreshPlaylists(AddToPlayListFragment fragment) {
        fragment.loadPlaylists();
    }

    public static AddToPlayListFragment newInstance(AudioEntity audioEntity) {
        Bundle bundle = new Bundle();
        // The key must match the one read back in onCreateView.
        bundle.putParcelable("KEY_PARCELABLE_AUDIO", audioEntity);

        AddToPlayListFragment addToPlayListFragment = new AddToPlayListFragment();
        addToPlayListFragment.setArguments(bundle);
        return addToPlayListFragment;
    }

    @Override
    public void onPositionChanged(int position) {
        // The position comes from the adapter built over playlists, so it indexes the same list;
        // the manager's duplicateFound flag is read right after this call to decide whether to
        // report success.
        PlaylistManager.getInstance().addSongToPlaylist(audioEntity, playlists.get(position), context);
        if (!PlaylistManager.getInstance().duplicateFound) {
            // The string resource holds a #repl# token that is replaced with the song title.
            Toast.makeText(context, getString(R.string.song_added_to_playlist).replace("#repl#", audioEntity.getTitle()), Toast.LENGTH_SHORT).show();

            // Posted as sticky, so a subscriber that registers later still receives this
            // Position(1).
            EventBus.getDefault().postSticky(new Position(1));
        }
        ((Activity) context).onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_add_to_playlist, container, false);

            ButterKnife.bind(this, rootView);

            txtToolbarTitle.setText(getResources().getString(R.string.add_to_playlist));

            // Missing arguments make getArguments() return null and throw here; the catch then
            // closes the screen instead of letting the exception escape.
            try {
                audioEntity = getArguments().getParcelable("KEY_PARCELABLE_AUDIO");
            } catch (Exception e) {
                e.printStackTrace();
                ((Activity) context).onBackPressed();
            }

            recyclerAddtoplaylist.setLayoutManager(new GridLayoutManager(context, 2));
            imgBack.setOnClickListener(this);
            txtEmptyPlaylist.setOnClickListener(this);

        }
        return rootView;
    }

    /**
     * Builds a fresh list and a fresh adapter on every call instead of updating the old ones, so a
     * playlist created in the dialog or elsewhere shows up on the next resume or refresh.
     */
    public final void loadPlaylists() {

        playlists = new ArrayList<>();
        PlaylistManager.getInstance().loadPlaylists(context);
        playlists.addAll(PlaylistManager.getInstance().getPlaylists());
        playlistAdapter = new LocalPlaylistAdapter(playlists, (Activity) context);
        playlistAdapter.itemClickListener = this;

        recyclerAddtoplaylist.setAdapter(playlistAdapter);

        // The empty-state text doubles as the button for creating a playlist, so it is visible
        // only when there is nothing to pick.
        if (playlists.size() > 0) {
            txtEmptyPlaylist.setVisibility(View.GONE);
        } else {
            txtEmptyPlaylist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        loadPlaylists();
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_single_page_back:
                ((Activity) context).onBackPressed();
                break;

            case R.id.txt_empty_playlist:
                final Dialog dialog = new Dialog(context);
                dialog.setCancelable(true);
                View view = ((Activity) context).getLayoutInflater().inflate(R.layout.layout_create_playlist, null);
                dialog.setContentView(view);

                final EditText edt_playlist_title = view.findViewById(R.id.edit_playlist);
                Button btnCancel = view.findViewById(R.id.btn_cancel);
                Button btnCreate = view.findViewById(R.id.btn_create);

                btnCancel.setOnClickListener(new PlaylistCancelListener(this, dialog));

                btnCreate.setOnClickListener(new PlaylistCreateListener(this, edt_playlist_title, dialog));
                dialog.show();
                // Set after show() so the dialog spans the screen width while its height wraps the
                // content.
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                break;
        }
    }


}
