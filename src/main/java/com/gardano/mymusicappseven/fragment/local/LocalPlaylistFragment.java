/*
 * Shows the favorites playlist and the user's playlists as a two-column grid, and opens a
 * playlist's detail screen when an item is tapped. The view and the playlists list are built once
 * in onCreateView. The adapter receives that same list object, so a reload clears it, refills it
 * through loadPlaylists and then notifies the adapter. A plus icon opens a dialog whose OK and
 * Cancel handlers receive this fragment. While started, the fragment listens on the default
 * EventBus for Position events and reloads on positions 1, 5 and 7.
 */
package com.gardano.mymusicappseven.fragment.local;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.activity.MainActivity;
import com.gardano.mymusicappseven.adapter.LocalPlaylistAdapter;

import java.util.ArrayList;

import app.callbacks.PlaylistMenuHost;
import app.callbacks.PositionListener;
import app.model.Playlist;
import app.model.Position;
import app.model.manager.MediaUtils;
import app.model.manager.PlaylistManager;
import app.search.BaseFragment;
import app.ui.local.callbacks.CancelClickListener;
import app.ui.local.callbacks.NewPlaylistClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalPlaylistFragment extends BaseFragment  implements View.OnClickListener,
        PlaylistMenuHost, PositionListener {
  @BindView(R.id.recyclerPlaylist)
  public RecyclerView recyclerPlaylist;
  @BindView(R.id.imgAdd)
  public ImageView imgAdd;
  public View rootView;
  public LocalPlaylistAdapter adapter;
  public ArrayList<Playlist> playlists;

  /**
   * The position is the adapter index: 0 opens the favorites playlist and 1 opens the first user
   * playlist, which is looked up by its name.
   */
  @Override
  public void onPositionChanged(int position) {
    ((MainActivity) getActivity()).showFragment(DetailLocalPlaylistFragment.newInstance(this.playlists.get(position).name), "DetailLocalPlaylistFragment");
  }

  // Favorites first, then the user's playlists
  public final void loadPlaylists() {
    // Appends without clearing, so callers must empty playlists first; calling it twice in a row
    // would list every playlist twice.
    PlaylistManager.getInstance().loadPlaylists(context);
    playlists.add(PlaylistManager.getInstance().getFavoritesPlaylist(context));
    playlists.addAll(PlaylistManager.getInstance().getPlaylists());
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.imgAdd) {
      final Dialog dialog = new Dialog(getActivity());
      dialog.setCancelable(true);
      final View layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_new_playlist, null);
      dialog.setContentView(layout);
      final EditText inputName = layout.findViewById(R.id.edtPlaylistName);
      Button cancelButton = layout.findViewById(R.id.btnCancel);
      Button okButton = layout.findViewById(R.id.btnOK);
      cancelButton.setOnClickListener(new CancelClickListener(this, dialog));
      okButton.setOnClickListener(new NewPlaylistClickListener(this, inputName, dialog));
      dialog.show();
      // Applied after show() so the window spans the screen width and its height wraps the
      // dialog's content.
      dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A cached rootView is returned as it is, so binding, list and adapter setup run only for the
    // first view.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.local_playlist_fragment, container, false);
      ButterKnife.bind(this, rootView);
      playlists = new ArrayList<>();
      // Without storage permission the grid starts empty until a matching Position event reloads
      // it.
      if (MediaUtils.hasStoragePermissions(context)) {
        loadPlaylists();
      }
      recyclerPlaylist.setLayoutManager(new GridLayoutManager(getActivity(), 2));
      adapter = new LocalPlaylistAdapter(playlists, getActivity());
      // The fragment serves as both the tap listener and the long-press listener for the grid
      // items.
      adapter.itemClickListener = this;
      adapter.itemLongClickListener = this;
      recyclerPlaylist.setAdapter(adapter);
      imgAdd.setOnClickListener(this);
    }
    return rootView;
  }


  /**
   * Because the subscription is sticky, the latest Position event is also handed over at each
   * register in onStart, so a matching value reloads the grid again on every start.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onMessageEvent(Position event) {
    // Positions 1, 5 and 7 all run the same clear, reload and notify sequence; any other value is
    // ignored.
    switch (event.position) {
      case 1:
        playlists.clear();
        loadPlaylists();
        adapter.notifyDataSetChanged();
        break;

      case 5:
        playlists.clear();
        loadPlaylists();
        adapter.notifyDataSetChanged();
        break;

      case 7:
        playlists.clear();
        loadPlaylists();
        adapter.notifyDataSetChanged();
        break;
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }
}
