package com.gardano.mymusicappseven.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tapjoy.sdk.R;

import k.b.c;

public class SongMenu_ViewBinding implements Unbinder {
    public SongMenu_ViewBinding(SongMenu target, View source) {

        target.rlPlayQueue = c.c(source, R.id.rl_play_queue, "field 'rlPlayQueue'", RelativeLayout.class);
        target.rlAddToPlaylist = c.c(source, R.id.rl_add_to_playlist, "field 'rlAddToPlaylist'", RelativeLayout.class);
        target.rlAddtoFavorite = c.c(source, R.id.rl_add_to_favorites, "field 'rlAddtoFavorite'", RelativeLayout.class);
        target.rlRename = c.c(source, R.id.rl_rename, "field 'rlRename'", RelativeLayout.class);
        target.rlDelete = c.c(source, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
        target.rlAddRingtone = c.c(source, R.id.rl_add_ringtone, "field 'rlAddRingtone'", RelativeLayout.class);
        target.imgSong = c.c(source, R.id.img_song, "field 'imgSong'", ImageView.class);
        target.txtSongName = c.c(source, R.id.txt_song_name, "field 'txtSongName'", TextView.class);
        target.txtSingerName = c.c(source, R.id.txt_singer_name, "field 'txtSingerName'", TextView.class);
        target.txtDelete = c.c(source, R.id.txt_delete, "field 'txtDelete'", TextView.class);
    }

    /**
     * Nothing is cleared here, so the bound views stay referenced by the fragment.
     */
    @Override
    public void unbind() {

    }
}
