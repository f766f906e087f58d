/*
 * Binds PlayScreenActivity's view fields. The constructor looks up each id under source and stores
 * the typed view in the matching field, and unbind sets those same eighteen fields back to null.
 * findRequiredViewAsType fails with an exception naming the field when an id is missing or has
 * another type, so the layout must contain every one of them.
 */
package com.gardano.mymusicappseven.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardano.mymusicappseven.R;
import com.warkiz.widget.IndicatorSeekBar;

public class PlayScreenActivity_ViewBinding implements Unbinder {
    public PlayScreenActivity target;

    /**
     * source is the root searched for the ids; when ButterKnife.bind is called with an activity,
     * it is the window's decor view.
     */
    public PlayScreenActivity_ViewBinding(PlayScreenActivity target, View source) {
        this.target = target;
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.imgSleep = Utils.findRequiredViewAsType(source, R.id.img_sleep, "field 'imgSleep'", ImageView.class);
        target.imgShowListSong = Utils.findRequiredViewAsType(source, R.id.img_show_list_song, "field 'imgShowListSong'", ImageView.class);
        target.imgAudioThumb = Utils.findRequiredViewAsType(source, R.id.img_audio_thumb, "field 'imgAudioThumb'", ImageView.class);
        target.txtAudioTitle = Utils.findRequiredViewAsType(source, R.id.txt_audio_title, "field 'txtAudioTitle'", TextView.class);
        target.txtArist = Utils.findRequiredViewAsType(source, R.id.txt_artist, "field 'txtArist'", TextView.class);
        target.btnRestart = Utils.findRequiredViewAsType(source, R.id.btn_restart, "field 'btnRestart'", ImageView.class);
        target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'", ImageView.class);
        target.btnPre = Utils.findRequiredViewAsType(source, R.id.btn_pre, "field 'btnPre'", ImageView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", ImageView.class);
        target.btnShuffle = Utils.findRequiredViewAsType(source, R.id.btn_shuffle, "field 'btnShuffle'", ImageView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", IndicatorSeekBar.class);
        target.txtCurrentTime = Utils.findRequiredViewAsType(source, R.id.txt_current_time, "field 'txtCurrentTime'", TextView.class);
        target.txtTotalTime = Utils.findRequiredViewAsType(source, R.id.txt_total_time, "field 'txtTotalTime'", TextView.class);
        target.imgFavorite = Utils.findRequiredViewAsType(source, R.id.img_favorite, "field 'imgFavorite'", ImageView.class);
        target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ImageView.class);
        // adContainer is looked up as a LinearLayout, matching the field's declared type.
        target.adContainer     = Utils.findRequiredViewAsType(source, R.id.ads_container, "field 'adContainer'",
                LinearLayout.class);
        target.imgCloseAds   = Utils.findRequiredViewAsType(source, R.id.img_close_ads, "field 'imgCloseAds'",
                ImageView.class);
    }

    @Override
    public void unbind() {
        PlayScreenActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference to the activity is dropped first, then the fields, so the binding holds no
        // view or activity afterward.
        this.target = null;
        target.imgBack = null;
        target.imgSleep = null;
        target.imgShowListSong = null;
        target.imgAudioThumb = null;
        target.txtAudioTitle = null;
        target.txtArist = null;
        target.btnRestart = null;
        target.btnPlay = null;
        target.btnPre = null;
        target.btnNext = null;
        target.btnShuffle = null;
        target.seekBar = null;
        target.txtCurrentTime = null;
        target.txtTotalTime = null;
        target.imgFavorite = null;
        target.abc = null;
        target.adContainer = null;
        target.imgCloseAds = null;

    }
}
