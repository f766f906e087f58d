/*
 * Shows a bottom sheet listing the player's current queue, in which a row can be deleted from the
 * device or renamed. setupDialog copies MusicController's queue into queueSongs and shows it
 * through a LocalSongAdapter in queue mode. It routes the adapter's selection callback to
 * deleteSong and its action callback to the rename logic. Both paths first record the song in
 * currentSong, and the rename path also records newName. On Android 10 and later, a recoverable
 * permission refusal opens a system prompt, and onActivityResult then replays the same operation
 * from those fields.
 */
package com.gardano.mymusicappseven.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.adapter.LocalSongAdapter;
import com.gardano.mymusicappseven.object.AudioEntity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import app.callbacks.AudioSelectionListener;
import app.model.manager.MediaUtils;
import app.model.manager.PlaylistManager;
import app.model.Playlist;
import app.service.holder.MusicController;

public class PlayQueue extends BottomSheetDialogFragment {

	@BindView(R.id.recycle_QueueSong)
	public RecyclerView recyclerQueue;
	/**
	 * A separate list filled from the controller's queue, so the adapter does not hold the
	 * controller's own list.
	 */
	public ArrayList<AudioEntity> queueSongs;

	/**
	 * Kept across the permission prompt so a rename can be replayed with the same name.
	 */
	public String newName = "";
	public AudioEntity currentSong;
	public LocalSongAdapter adapter;

	/**
	 * Removes the track's media store row, then drops it from favorites and from each playlist
	 * that contains it, and refreshes the adapter. A null song or null mediaId returns without any
	 * change.
	 */
	public final void deleteSong(AudioEntity temp){
		try {
			if (temp == null || temp.mediaId == null){
				return;
			}
			Uri trashMediaUri = ContentUris.withAppendedId(
					MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Long.parseLong(temp.mediaId));
			// If the store refuses here, the favorites and playlist steps below are skipped; they
			// run when the delete is replayed after the user grants access.
			getActivity().getContentResolver().delete(trashMediaUri, null, null);
			if (PlaylistManager.getInstance().containsInFavorites(temp, getContext())) {
				PlaylistManager.getInstance().removeFromFavorites(temp, getContext());
			}
			ArrayList<Playlist> playlists = PlaylistManager.getInstance().findPlaylistsContaining(temp);
			if (playlists.size() > 0){
				for (int i = 0; i < playlists.size(); i++){
					PlaylistManager.getInstance().removeSongFromPlaylist(temp, playlists.get(i), getActivity());
				}
			}
			adapter.notifyDataSetChanged();
		} catch (SecurityException ex) {
			//Permission request
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ex instanceof RecoverableSecurityException) {
				try {
					// The user's answer comes back to onActivityResult with request code 300.
					startIntentSenderForResult(((RecoverableSecurityException) ex).getUserAction().getActionIntent().getIntentSender(),
							300, null, 0, 0, 0, null);
				}
				catch (Exception e){
					Log.e("TAG", "123");
				}
			}
		}
	}

	/**
	 * Renames by row id, and acts only on Android 8 and later; on older versions this method does
	 * nothing, and the adapter callback updates the store itself.
	 */
	public final void renameSong(String name, AudioEntity temp){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
			try {
				ContentResolver resolver = getActivity().getContentResolver();
				Uri mUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				Uri mUriWithID = ContentUris.withAppendedId(mUri, Long.parseLong(temp.mediaId));
				ContentValues values = new ContentValues();
				// The current path is written back unchanged, so only DISPLAY_NAME differs after
				// the update.
				values.put(MediaStore.Audio.Media.DATA, temp.getPath());
				values.put(MediaStore.Audio.Media.DISPLAY_NAME, name);
				resolver.update(mUriWithID, values,null,null);
			}
			catch (SecurityException ex){
				// A "RecoverableSecurityException" is thrown when the app
				// tries to modify files it doesn't own AND does not have permission to modify them.
				// We can use this Recoverable to redirect user and request for the permission
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ex instanceof RecoverableSecurityException) {
					try {
						// The user's answer comes back to onActivityResult with request code 301.
						startIntentSenderForResult(((RecoverableSecurityException) ex).getUserAction().getActionIntent().getIntentSender(),
								301, null, 0, 0, 0, null);
					}
					catch (Exception e){
						Log.e("TAG", "123");
					}
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK replays the operation; a refused prompt leaves the song as it was.
		if (resultCode == Activity.RESULT_OK && requestCode == 300){
			deleteSong(currentSong);
		}
		else if (resultCode == Activity.RESULT_OK && requestCode == 301){
			// The replay repeats only the store update, because the callback already rewrote
			// favorites, playlists and the title.
			renameSong(newName, currentSong);
		}

	}

	@SuppressLint("RestrictedApi")
	@Override
	public void setupDialog(Dialog dialog, int style) {
		super.setupDialog(dialog, style);
		@SuppressLint("InflateParams") View contentView = View.inflate(getContext(), R.layout.play_queue, null);
		ButterKnife.bind(this, contentView);
		dialog.setContentView(contentView);
		queueSongs = new ArrayList<>();
		// The list is filled once, so later changes to the controller's queue do not show while
		// the sheet is open.
		queueSongs.addAll(MusicController.getQueue());
		// A grid with one span lays the queue out as a single column.
		recyclerQueue.setLayoutManager(new GridLayoutManager(getActivity(), 1));
		adapter = new LocalSongAdapter(queueSongs, getActivity(), false);
		adapter.audioSelectionListener = new AudioSelectionListener() {
			@Override
			public void onAudioSelected(final AudioEntity item) {
				currentSong = item;
				deleteSong(item);
			}

			@Override
			public void onAudioAction(String changeName, AudioEntity temp) {
				currentSong = temp;
				newName = changeName;
				// The path is read before any change; the pre-Android 8 branch uses it to find the
				// row and rescan the file.
				String path = temp.getPath();

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					renameSong(changeName, currentSong);
				} else {
					// Before Android 8 the row is matched by its DATA path rather than by id, and
					// any failure is only printed.
					try {
						ContentResolver contentResolver = getActivity().getContentResolver();
						ContentValues values = new ContentValues(1);
						values.put(MediaStore.Audio.Media.DISPLAY_NAME, changeName);
						contentResolver.update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values,
								MediaStore.Audio.Media.DATA + "=?", new String[]{path});

						MediaUtils.scanMediaFile(getContext(), path);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Favorites entries are removed before the title changes and added back
				// afterwards, so the stored entry carries the new name.
				boolean isFavorite = false;
				if (PlaylistManager.getInstance().containsInFavorites(currentSong, getContext())) {
					isFavorite = true;
					PlaylistManager.getInstance().removeFromFavorites(currentSong, getContext());
				}
				// The playlists are collected while the old title is still set, and the same list
				// is reused below to add the song back.
				ArrayList<Playlist> playlists = PlaylistManager.getInstance().findPlaylistsContaining(currentSong);
				if (playlists.size() > 0){
					for (int i = 0; i < playlists.size(); i++){
						PlaylistManager.getInstance().removeSongFromPlaylist(currentSong, playlists.get(i), getActivity());
					}
				}
				// Only DISPLAY_NAME changes in the store; the file and its path stay.
				currentSong.title = changeName;
				if (isFavorite) {
					PlaylistManager.getInstance().addToFavorites(currentSong, getContext());
				}
				if (playlists.size() > 0){
					for (int i = 0; i < playlists.size(); i++){
						PlaylistManager.getInstance().addSongToPlaylist(currentSong, playlists.get(i), getActivity());
					}
				}
			}
		};
		// Queue mode is set before the adapter is attached to the RecyclerView.
		adapter.isQueueMode = true;
		recyclerQueue.setAdapter(adapter);

	}
}
