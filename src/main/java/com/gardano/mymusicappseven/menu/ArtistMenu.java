/*
 * Shows a bottom sheet whose only action plays every music track by one artist. newInstance stores
 * the artist name in the fragment arguments. setupDialog inflates the shared option layout,
 * queries the media store for music whose artist contains that name, and turns each row into an
 * AudioEntity in songs. The add, rename and delete rows of that layout are hidden, leaving
 * play-all as the single visible action.
 */
package com.gardano.mymusicappseven.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.activity.PlayScreenActivity;
import com.gardano.mymusicappseven.object.AudioEntity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import app.service.holder.MusicController;

public class ArtistMenu extends BottomSheetDialogFragment {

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
	 * Filled once in setupDialog; it stays empty when the query returns no cursor or no rows.
	 */
	public ArrayList<AudioEntity> songs;
	public String artistName;
	/**
	 * The sheet's own dialog, kept so the play-all handler can close it.
	 */
	public Dialog dialog;

	//GET INSTANCE OF FRAGMENT WITH THE DATA PARSED USING BUNDLE
	public static ArtistMenu newInstance(String name) {

		Bundle fragmentData = new Bundle();
		// This key must match the one read back in setupDialog.
		fragmentData.putString("KEY_STRING_ARTISTNAME", name);
		ArtistMenu fragment = new ArtistMenu();
		fragment.setArguments(fragmentData);
		return fragment;
	}
	@SuppressLint("RestrictedApi")
	@Override
	public void setupDialog(Dialog dialog, int style) {
		super.setupDialog(dialog, style);
		@SuppressLint("InflateParams") View contentView = View.inflate(getContext(), R.layout.music_option, null);
		ButterKnife.bind(this, contentView);

		dialog.setContentView(contentView);
		this.dialog = dialog;
		// Arguments exist only when the fragment was created through newInstance; otherwise
		// getArguments returns null here.
		this.artistName = getArguments().getString("KEY_STRING_ARTISTNAME");
		songs = new ArrayList<>();
		String[] projection = new String[]{
				MediaStore.Audio.AudioColumns.DISPLAY_NAME,
				MediaStore.Audio.AudioColumns.DATA,
				MediaStore.Audio.AudioColumns.SIZE,
				MediaStore.Audio.AudioColumns.ARTIST,
				MediaStore.Audio.AudioColumns.DURATION,
				MediaStore.Audio.AudioColumns.ALBUM,
				MediaStore.Audio.AudioColumns.ALBUM_ID,
				BaseColumns._ID
		};
		// The LIKE pattern wraps the name in % on both sides, so it matches any artist containing
		// it; for "Ann" this also matches "Joanna", and a % or _ inside the name acts as a
		// wildcard.
		String selection = MediaStore.Audio.AudioColumns.IS_MUSIC + " != 0 and " + MediaStore.Audio.AudioColumns.ARTIST + " like ?";
		String[] selectionArgs2 = {"%" + artistName + "%"};
		// managedQuery hands the cursor to the activity, which manages its lifecycle, so it is not
		// closed here.
		Cursor c = getActivity().managedQuery(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				projection,
				selection,
				selectionArgs2,
				null);
		if (c != null) {
			while (c.moveToNext()) {
				AudioEntity song = new AudioEntity();
				// Column indexes follow the projection order: 0 display name, 1 path, 3 artist, 4
				// duration, 5 album, 6 album id, 7 _ID.
				song.mediaId = c.getString(7);
				song.title = c.getString(0);
				song.path = c.getString(1);
				// A null artist column is stored as "unknown".
				if (c.getString(3) == null) {
					song.artist = "unknown";
				} else {
					song.artist = c.getString(3);
				}
				song.duration = c.getLong(4);
				song.album = c.getString(5);
				song.albumId = c.getString(6);
				songs.add(song);
			}
		}

		rlPlayAll.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("InflateParams")
			@Override
			public void onClick(View v) {
				//PLAY ALL BUTTON GETTING CLICKED PLAY ALL SONGS IN LIST
				if (songs.size() > 0) {
					// Playback starts at index 0 of the queried list.
					MusicController.playQueue(songs, 0, true, (Activity) getContext());
					//start playscreen activity
					Intent intent = new Intent(getActivity(), PlayScreenActivity.class);
					// REORDER_TO_FRONT brings an existing play screen forward instead of stacking
					// a second one.
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					getActivity().startActivity(intent);
					dialog.cancel();
				} else {
					// With no matching songs, a toast is shown and the sheet still closes.
					Toast.makeText(getContext(), getResources().getString(R.string.artist_emptysong), Toast.LENGTH_SHORT).show();
					dialog.cancel();
				}
			}
		});
		rlAddSong.setVisibility(View.GONE);
		rlRename.setVisibility(View.GONE);
		rlDelete.setVisibility(View.GONE);
	}
}
