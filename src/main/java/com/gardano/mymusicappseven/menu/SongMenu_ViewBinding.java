/*
 * Assigns each of SongMenu's ten view fields by looking up its id inside the given root view. Each
 * lookup requires the view to exist and to have the stated type. The quoted field name is used in
 * the error raised when a lookup fails.
 */
package com.gardano.mymusicappseven.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gardano.mymusicappseven.R;

import butterknife.internal.Utils;

public class SongMenu_ViewBinding implements Unbinder {
    /**
     * Runs when SongMenu binds to its inflated layout, and fills every field before setupDialog
     * uses them.
     */
    public SongMenu_ViewBinding(SongMenu target, View source) {

        target.rlPlayQueue = Utils.findRequiredViewAsType(source, R.id.rl_play_queue, "field 'rlPlayQueue'", RelativeLayout.class);
        target.rlAddToPlaylist = Utils.findRequiredViewAsType(source, R.id.rl_add_to_playlist, "field 'rlAddToPlaylist'", RelativeLayout.class);
        target.rlAddtoFavorite = Utils.findRequiredViewAsType(source, R.id.rl_add_to_favorites, "field 'rlAddtoFavorite'", RelativeLayout.class);
        target.rlRename = Utils.findRequiredViewAsType(source, R.id.rl_rename, "field 'rlRename'", RelativeLayout.class);
        target.rlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
        target.rlAddRingtone = Utils.findRequiredViewAsType(source, R.id.rl_add_ringtone, "field 'rlAddRingtone'", RelativeLayout.class);
        target.imgSong = Utils.findRequiredViewAsType(source, R.id.img_song, "field 'imgSong'", ImageView.class);
        target.txtSongName = Utils.findRequiredViewAsType(source, R.id.txt_song_name, "field 'txtSongName'", TextView.class);
        target.txtSingerName = Utils.findRequiredViewAsType(source, R.id.txt_singer_name, "field 'txtSingerName'", TextView.class);
        target.txtDelete = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'txtDelete'", TextView.class);
    }

    /**
     * Does nothing, so the SongMenu fields keep their view references after unbinding.
     */
    @Override
    public void unbind() {

    }
}
