/*
 * Shows a bottom sheet of actions for one playlist named in the fragment arguments: play all, add
 * songs, rename and delete. setupDialog reloads the playlists. If the name equals the default
 * playlist title, rename and delete are disabled and greyed, and play-all queues the favorites
 * list instead. Delete asks for confirmation, removes the first playlist with that name and its
 * file, saves the ids that remain, posts a Position(5) event and closes the sheet. Rename opens an
 * edit dialog whose buttons are handled by listener classes given this menu; add-song opens the
 * song chooser in MainActivity.
 */
package com.gardano.mymusicappseven.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.activity.MainActivity;
import com.gardano.mymusicappseven.activity.PlayScreenActivity;
import com.gardano.mymusicappseven.fragment.ChooseSongToPlaylistFragment;
import com.gardano.mymusicappseven.fragment.local.DetailLocalPlaylistFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;

import app.callbacks.PlaylistMenuParent;
import app.ui.menu.dialogs.PlaylistMenuCancelListener;
import app.ui.menu.dialogs.PlaylistNameConfirmListener;
import app.model.manager.MediaUtils;
import app.model.manager.PlaylistManager;
import app.model.Playlist;
import app.model.Position;
import app.service.holder.MusicController;

public class PlaylistMenu extends BottomSheetDialogFragment {

	@BindView(R.id.rlPlayAll)
	public RelativeLayout rlPlayAll;
	@BindView(R.id.rlAddSong)
	public RelativeLayout rlAddSong;
	@BindView(R.id.rlRename)
	public RelativeLayout rlRename;
	@BindView(R.id.rlDelete)
	public RelativeLayout rlDelete;
	@BindView(R.id.txtRename)
	public TextView txtRename;
	@BindView(R.id.txtDelete)
	public TextView txtDelete;
	/**
	 * The name is used both to look the playlist up and to prefill the rename field.
	 */
	public String playlistName;
	public Dialog dialog;
	/**
	 * When set, it is cast to DetailLocalPlaylistFragment on delete, so any other type fails
	 * there.
	 */
	public PlaylistMenuParent parentFragment;
	/**
	 * Captured in setupDialog so the click handlers can use it.
	 */
	public Activity activity;
	/**
	 * When true, play-all reads from favorites instead of looking the playlist up by name.
	 */
	public boolean isDefaultPlaylist = false;

	//GET INSTANCE OF FRAGMENT WITH THE DATA PARSED USING BUNDLE
	public static PlaylistMenu newInstance(String id) {

		Bundle b = new Bundle();
		// This key must match the one read back in setupDialog.
		b.putString("KEY_STRING_PLAYLISTNAME", id);
		PlaylistMenu p = new PlaylistMenu();
		p.setArguments(b);
		return p;
	}

	@SuppressLint("RestrictedApi")
	@Override
	public void setupDialog(Dialog dialog, int style) {
		super.setupDialog(dialog, style);
		@SuppressLint("InflateParams") View contentView = View.inflate(getContext(), R.layout.music_option, null);
		ButterKnife.bind(this, contentView);
		activity = getActivity();
		dialog.setContentView(contentView);
		this.dialog = dialog;
		playlistName = getArguments().getString("KEY_STRING_PLAYLISTNAME");
		// Reloading here keeps PlaylistManager.playlists current before the delete and play-all
		// handlers search it by name.
		PlaylistManager.getInstance().loadPlaylists(getContext());
		if (playlistName.equals(getResources().getString(R.string.default_playlist_title))) {
			isDefaultPlaylist = true;
			// Disabled rows deliver no clicks, so the delete and rename handlers below never run
			// for the default playlist.
			rlRename.setEnabled(false);
			rlDelete.setEnabled(false);
			txtRename.setTextColor(getResources().getColor(R.color.transparent_white));
			txtDelete.setTextColor(getResources().getColor(R.color.transparent_white));
		}
		rlDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView title = new TextView(activity);
				title.setText(getResources().getString(R.string.del_playlist_title));
				title.setPadding(64, 30, 20, 30);
				title.setTextSize(20F);
				title.setBackgroundColor(getResources().getColor(R.color.buttonColor));
				title.setTextColor(Color.WHITE);
				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				builder.setCustomTitle(title);
				builder.setMessage(getResources().getString(R.string.about_to_delete_playlist) + " " +  playlistName + " ?");
				// Not cancelable, so only the two buttons close the confirmation.
				builder.setCancelable(false);
				builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						PlaylistManager.getInstance();
						String name = playlistName;
						Context context = getContext();
						int index = 0;
						int position = 0;
						// This is a linear search by name, and only the first match is removed. If
						// no name matches, nothing is deleted or saved, but the sheet still closes
						// and the event is still posted.
						while (position < PlaylistManager.playlists.size()) {
							if (!PlaylistManager.playlists.get(position).name.equals(name)) {
								position++;
								continue;
							}
							// Delete the playlist file and save the ids of the remaining playlists
							String fileName = String.format("playlist_%s", PlaylistManager.playlists.get(position).playlistId);
							context.deleteFile(fileName);
							PlaylistManager.playlists.remove(position);
							// The array is sized after the removal, so it holds exactly the
							// remaining playlists.
							UUID[] ids = new UUID[PlaylistManager.playlists.size()];
							for (Playlist playlist : PlaylistManager.playlists) {
								// A playlist without an id gets a random one here, so no null id
								// is saved.
								if (playlist.playlistId == null) {
									playlist.playlistId = UUID.randomUUID();
								}
								ids[index] = playlist.playlistId;
								index++;
							}
							MediaUtils.saveObject(context.getString(R.string.key_playlists), context.getApplicationContext(), ids);
							// The loop stops after one removal, since the list has just changed
							// size.
							break;
						}
						// This dialog is the confirmation dialog passed in; the sheet is closed
						// separately below.
						dialog.cancel();
						EventBus.getDefault().post(new Position(5));
						// When the menu was opened from the playlist detail screen, a back press
						// leaves that screen.
						if(parentFragment!=null)
							((DetailLocalPlaylistFragment)parentFragment).getActivity().onBackPressed();
						PlaylistMenu.this.dialog.cancel();
					}
				});
				builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				// This local dialog shadows the field holding the sheet's dialog.
				AlertDialog dialog = builder.create();
				dialog.show();
				// AlertDialog buttons exist only after show(), so their colours are set
				// afterwards.
				dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.buttonColor));
				dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.buttonColor));
			}
		});
		rlRename.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A plain Dialog separate from the sheet, holding the name field and two buttons.
				final Dialog dialog = new Dialog(activity);
				dialog.setCancelable(true);
				LayoutInflater inflater = activity.getLayoutInflater();
				@SuppressLint("InflateParams") View inflatedView = inflater.inflate(R.layout.edittext_dialog, null);
				dialog.setContentView(inflatedView);
				dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				final EditText editText = inflatedView.findViewById(R.id.editTextInput);
				Button cancelButton = inflatedView.findViewById(R.id.buttonCancel);
				Button confirmButton = inflatedView.findViewById(R.id.buttonConfirm);
				editText.setText(playlistName);
				// Selecting the old name on focus lets typing replace it.
				editText.setSelectAllOnFocus(true);

				cancelButton.setOnClickListener(new PlaylistMenuCancelListener(PlaylistMenu.this, dialog));
				confirmButton.setOnClickListener(new PlaylistNameConfirmListener(PlaylistMenu.this, editText, dialog));
				dialog.show();
				dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
			}
		});


		rlPlayAll.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("InflateParams")
			@Override
			public void onClick(View v) {
				if (isDefaultPlaylist) {
					// The default entry queues the favorites list from PlaylistManager rather than
					// a playlist found by name.
					MusicController.playQueue(PlaylistManager.getInstance().getFavoritesPlaylist(getContext()).getSongs(), 0, true, (Activity) getContext());
					//start playscreen activity
					Intent intent = new Intent(getActivity(), PlayScreenActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					activity.startActivity(intent);
					PlaylistMenu.this.dialog.cancel();
				} else {
					// A playlist with no songs shows a toast and closes the sheet without touching
					// playback.
					if (PlaylistManager.getInstance().findPlaylistByName(playlistName).getSongs().size() > 0) {
						MusicController.playQueue(PlaylistManager.getInstance().findPlaylistByName(playlistName).getSongs(),
								0, true, (Activity) getContext());
						//start playscreen activity
						Intent intent = new Intent(getActivity(), PlayScreenActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						activity.startActivity(intent);
						PlaylistMenu.this.dialog.cancel();
					} else {
						Toast.makeText(getContext(), getResources().getString(R.string.empty_playlist), Toast.LENGTH_SHORT).show();
						PlaylistMenu.this.dialog.cancel();
					}
				}
			}
		});
		rlAddSong.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((MainActivity) activity).showFragment(ChooseSongToPlaylistFragment.newInstance(playlistName, false), "ChooseSongToPlaylistFragment");
				PlaylistMenu.this.dialog.cancel();
			}
		});
	}

}
