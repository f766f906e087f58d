/*
 * Bottom-sheet menu of actions on one song: queue it, add it to a playlist or to favourites,
 * rename it, delete or remove it, or open it in the ringtone editor. newInstance packs the song,
 * its list position and two mode flags into the arguments bundle. setupDialog inflates the layout,
 * binds the views, reads those arguments back and wires one click listener per row. The fields
 * playlist, queueAdapter, listener and songItemCallback are never assigned in this class, so they
 * hold whatever was set on the instance, or null. Every row except the ringtone row cancels the
 * sheet after starting its action.
 */
package com.gardano.mymusicappseven.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardano.mymusicappseven.activity.MainActivity;
import com.gardano.mymusicappseven.activity.PlayScreenActivity;
import com.gardano.mymusicappseven.fragment.AddToPlayListFragment;
import com.gardano.mymusicappseven.object.AudioEntity;
import com.gardano.mymusicappseven.util.ringdroid.RingdroidEditActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.gardano.mymusicappseven.R;

import java.util.ArrayList;

import app.db.DownloadDatabaseHelper;
import app.callbacks.ItemToggleListener;
import app.callbacks.KeywordResultListener;
import app.music.core.callbacks.SongItemCallback;
import app.ui.menu.dialogs.SongDeleteConfirmListener;
import app.ui.menu.dialogs.SongFileDeleteListener;
import app.ui.menu.dialogs.SongMenuCancelClickListener;
import app.ui.menu.dialogs.SongMenuDismissListener;
import app.ui.menu.dialogs.SongMenuNoopListener;
import app.ui.menu.dialogs.SongTitleRenameListener;
import app.model.manager.MediaUtils;
import app.model.manager.PlaylistManager;
import app.model.Playlist;
import app.model.Position;
import app.service.holder.MusicController;
import app.service.holder.PlayServiceConnection;
import androidx.appcompat.app.AlertDialog;
import org.greenrobot.eventbus.EventBus;

public class SongMenu extends BottomSheetDialogFragment {

    @BindView(R.id.rl_play_queue)
    public RelativeLayout rlPlayQueue;
    @BindView(R.id.rl_add_to_playlist)
    public RelativeLayout rlAddToPlaylist;
    @BindView(R.id.rl_add_to_favorites)
    public RelativeLayout rlAddtoFavorite;
    @BindView(R.id.rl_rename)
    public RelativeLayout rlRename;
    @BindView(R.id.rl_delete)
    public RelativeLayout rlDelete;
    @BindView(R.id.rl_add_ringtone)
    public RelativeLayout rlAddRingtone;
    @BindView(R.id.img_song)
    public ImageView imgSong;
    @BindView(R.id.txt_song_name)
    public TextView txtSongName;
    @BindView(R.id.txt_singer_name)
    public TextView txtSingerName;
    @BindView(R.id.txt_delete)
    public TextView txtDelete;
    /**
     * When true, the delete row asks to delete the song's file. When false, the row removes the
     * song from the queue or from the playlist instead.
     */
    public boolean isDelete;
    /**
     * Read only when isDelete is false. True sends the delete row to queueAdapter rather than to
     * the playlist form.
     */
    public boolean isQueue;
    public Dialog dialog;
    public Activity activity;
    public AudioEntity song;
    public Playlist playlist;
    /**
     * Index passed back to queueAdapter when the song is removed from the queue.
     */
    public int position;
    public SongItemCallback songItemCallback;
    /** Told the new title when the song is renamed. */
    public KeywordResultListener listener;
    /**
     * Called without a null check when isDelete is false and isQueue is true, so it must be set
     * for that mode.
     */
    public ItemToggleListener queueAdapter;
    public DownloadDatabaseHelper menuHelper;
    /**
     * Computed only when playlist was set before setupDialog runs. Otherwise it stays false.
     */
    public boolean isDefaultPlaylist = false;

    /**
     * The keys written here must match the ones setupDialog reads back. For example, position 3 is
     * stored under "KEY_POSITION" and restored into the position field.
     */
    public static SongMenu newInstance(AudioEntity song, int position,
                                       boolean isDelete, boolean isQueue) {
        Bundle args = new Bundle();
        args.putParcelable("KEY_PARCELABLE_AUDIO", song);
        args.putInt("KEY_POSITION", position);
        args.putBoolean("KEY_ISDELETE", isDelete);
        args.putBoolean("KEY_IS_QUEUE", isQueue);
        SongMenu fragment = new SongMenu();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);


        View contentView = View.inflate(getContext(), R.layout.main_menu, null);
        // Binding has to happen before any of the @BindView fields below are touched; until then
        // they are null.
        ButterKnife.bind(this, contentView);

        menuHelper = new DownloadDatabaseHelper(getActivity());

        dialog.setContentView(contentView);
        this.dialog = dialog;
        activity = getActivity();

        // Playlists are loaded up front because the favourites row queries PlaylistManager when it
        // is tapped.
        PlaylistManager.getInstance().loadPlaylists(
                activity);



        // If the parcel cannot be read, the song becomes an empty entity and the sheet is
        // cancelled. The rest of the setup still runs on that empty entity.
        try {
            song = getArguments().getParcelable(
                    "KEY_PARCELABLE_AUDIO");
        } catch (Exception e) {
            e.printStackTrace();
            song = new AudioEntity();
            dialog.cancel();
        }
        position = getArguments().getInt(
                "KEY_POSITION"
        );
        isDelete = getArguments().getBoolean(
                "KEY_ISDELETE"
        );
        isQueue = getArguments().getBoolean(
                "KEY_IS_QUEUE"
        );
        if (playlist != null) {
            isDefaultPlaylist = playlist.name
                    .equals(getResources().getString(
                            R.string.default_playlist));
        }

        // The same row is labelled "delete file" or "remove from library" depending on isDelete,
        // matching the branch its click listener takes.
        txtDelete
                .setText(isDelete ? getResources().getString(
                        R.string.delete_file)
                        : getResources().getString(R.string.remove_from_library));

        if (song != null) {
            MediaUtils.loadAlbumArt(activity,
                    song.albumId, imgSong);
            txtSongName.setText(song.getTitle());
            txtSingerName.setText(song.artist);
        }
        // Streamed songs cannot be deleted, renamed or used as a ringtone
        if (song.getPath().startsWith("http")) {
            rlDelete.setVisibility(View.GONE);
            rlRename.setVisibility(View.GONE);
            rlAddRingtone.setVisibility(View.GONE);
        }

        rlPlayQueue
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // There are three outcomes when the song is not already queued. If no
                        // service is bound, the service is bound with a connection that carries
                        // the song. If a service is bound and the queue is non-empty, the song is
                        // appended. If the queue is empty, playback of a new one-song queue
                        // starts. If the song is already queued, only a toast is shown.
                        if (!MusicController
                                .getQueue()
                                .contains(
                                        song)) {
                            final AudioEntity entity =
                                    song;
                            final Activity playAct =
                                    activity;
                            if (MusicController.service == null) {
                                MusicController.binding =
                                        MusicController.bindMusicService(
                                                playAct,
                                                new PlayServiceConnection(
                                                        entity,
                                                        playAct));
                            } else {
                                if (MusicController
                                        .getQueue()
                                        .size() > 0) {
                                    MusicController.service
                                            .addToQueue(entity);
                                } else {
                                    // A fresh one-item list is built so playback starts at index
                                    // 0, which is this song.
                                    ArrayList<AudioEntity>
                                            queue =
                                            new ArrayList<AudioEntity>();
                                    queue.add(entity);
                                    MusicController
                                            .playQueue(
                                                    queue,
                                                    0,
                                                    true,
                                                    playAct);
                                }
                            }
                        } else {
                            Toast.makeText(
                                    activity,
                                    getResources().getString(
                                            R.string.already_playing),
                                    Toast.LENGTH_SHORT)
                                    .show();
                        }
                        dialog.cancel();
                    }
                });
        rlAddToPlaylist
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only these two host activities can show the add-to-playlist fragment. On
                        // any other host nothing is shown, but the sheet still closes.
                        if (activity instanceof MainActivity) {
                            AddToPlayListFragment fragment =
                                    AddToPlayListFragment.newInstance(
                                            song);
                            ((MainActivity) activity).showFragment(
                                    fragment, "AddToPlayListFragment");
                        } else if (activity instanceof PlayScreenActivity) {
                            AddToPlayListFragment fragment =
                                    AddToPlayListFragment.newInstance(
                                            song);
                            ((PlayScreenActivity) activity).showFragment(
                                    fragment,"AddToPlayListFragment");
                        }
                        dialog.cancel();
                    }
                });
        rlAddtoFavorite
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The membership test uses List.contains, so it depends on how AudioEntity
                        // defines equals.
                        if (!PlaylistManager
                                .getInstance()
                                .getFavoritesPlaylist(activity)
                                .getSongs()
                                .contains(song)) {
                            PlaylistManager.getInstance().addToFavorites(
                                    song, activity);
                            Toast.makeText(
                                    activity,
                                    getResources().getString(
                                            R.string.added_to_favourite),
                                    Toast.LENGTH_SHORT).show();
                            // Notifies EventBus subscribers after the favourite is added. No event
                            // is posted when the song was already in favourites.
                            EventBus.getDefault()
                                    .post(new Position(6));
                        } else {
                            Toast.makeText(
                                    activity,
                                    getResources().getString(
                                            R.string.already_added_in_playlist),
                                    Toast.LENGTH_SHORT).show();
                        }
                        dialog.cancel();
                    }
                });

        rlRename
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The rename form is a separate Dialog on the host activity, so it is
                        // shown before this sheet is cancelled.
                        showRenameForm();
                        dialog.cancel();
                    }
                });
        rlDelete
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isDelete takes precedence over isQueue. With neither set and playlist
                        // null, the tap only closes the sheet.
                        if (isDelete) {
                            showDeleteSingleMediaForm();
                        } else if (isQueue) {
                            queueAdapter.onItemToggled(position, true);
                        } else {
                            if (playlist != null) {
                                showDeletePlaylistForm();
                            }
                        }
                        dialog.cancel();
                    }
                });
        rlAddRingtone.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The song's path is passed under the "filename" extra. Any failure to
                            // start the editor is only printed, and the sheet stays open.
                            Intent intent = new Intent(getActivity(),
                                    RingdroidEditActivity.class);
                            intent.putExtra("filename", song.getPath());
                            getActivity().startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
        );
    }

    /**
     * Asks for confirmation before removing the song from the current playlist. It is reached only
     * when playlist is non-null. The message fills "#replace#" with the song title and
     * "#replace2#" with the playlist name. Because the dialog is not cancelable, only OK
     * (SongDeleteConfirmListener) or Cancel (SongMenuDismissListener) closes it.
     */
    private void showDeletePlaylistForm() {
        TextView title = new TextView(getActivity());
        title.setText(getResources().getString(R.string.delete_song));
        title.setPadding(64, 30, 20, 30);
        title.setTextSize(20);
        title.setBackgroundColor(getResources().getColor(R.color.side_menu_line));
        title.setTextColor(Color.WHITE);
        title.setTypeface(Typeface.DEFAULT_BOLD);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCustomTitle(title);
        builder.setMessage(getResources().getString(R.string.delete_songs_playlist)
                .replace("#replace#", song.getTitle()).replace("#replace2#", playlist.name));
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.ok), new SongDeleteConfirmListener(this));
        builder.setNegativeButton(getResources().getString(R.string.cancel), new SongMenuDismissListener(this));
        AlertDialog alert = builder.create();
        // AlertDialog creates its buttons when shown, so getButton must come after show() or it
        // returns null.
        alert.show();
        // -2 is the negative (Cancel) button and -1 the positive (OK) button; both get the same
        // colour.
        Button pbutton = alert.getButton(-2);
        pbutton.setTextColor(getResources().getColor(R.color.side_menu_line));
        Button nbutton = alert.getButton(-1);
        nbutton.setTextColor(getResources().getColor(R.color.side_menu_line));
    }

    /**
     * Confirms deleting the song's file, with "#replace#" in the message replaced by the song
     * title. OK hands off to SongFileDeleteListener with this menu and the activity. Cancel uses
     * SongMenuNoopListener. The dialog is not cancelable by touching outside it or pressing back.
     */
    private void showDeleteSingleMediaForm() {

        TextView title = new TextView(activity);
        title.setText(getResources().getString(R.string.delete_song_strip));
        title.setPadding(64, 30, 20, 30);
        title.setTextSize(20);
        title.setBackgroundColor(getResources().getColor(R.color.side_menu_line));
        title.setTextColor(Color.WHITE);
        title.setTypeface(Typeface.DEFAULT_BOLD);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCustomTitle(title);
        builder.setMessage(getResources().getString(R.string.delete_song_reason).replace("#replace#", song.getTitle()));
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.ok), new SongFileDeleteListener(this, activity));
        builder.setNegativeButton(getResources().getString(R.string.cancel), new SongMenuNoopListener(this));
        AlertDialog alert = builder.create();
        alert.show();
        Button pbutton = alert.getButton(-2);
        pbutton.setTextColor(getResources().getColor(R.color.side_menu_line));
        Button nbutton = alert.getButton(-1);
        nbutton.setTextColor(getResources().getColor(R.color.side_menu_line));

    }

    /**
     * Opens a rename dialog whose text field starts with the current title, fully selected, with
     * the soft keyboard forced visible. Both button listeners receive renameDialog so they can
     * close it. The rename listener also gets the EditText to read the new title.
     */
    private void showRenameForm() {
        final Dialog renameDialog = new Dialog(activity);
        renameDialog.setCancelable(true);
        View v = activity.getLayoutInflater().inflate(R.layout.rename, null);
        renameDialog.setContentView(v);
        renameDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        final EditText songTitle = v.findViewById(R.id.song_title);
        Button cancel = v.findViewById(R.id.dialog_cancel);
        Button rename = v.findViewById(R.id.dialog_rename);
        songTitle.setText(song.getTitle());
        songTitle.setSelectAllOnFocus(true);
        cancel.setOnClickListener(new SongMenuCancelClickListener(this, renameDialog));
        rename.setOnClickListener(new SongTitleRenameListener(this, songTitle, renameDialog));
        renameDialog.show();
        // The window size is set after show() so it applies to the created window: full width,
        // with height wrapping the content.
        renameDialog.getWindow().setLayout(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    }

}
