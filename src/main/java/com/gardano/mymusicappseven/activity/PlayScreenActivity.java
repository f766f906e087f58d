/*
 * Runs the now-playing screen for the song that MusicController reports as current. Taps on the
 * controls go to MusicController's MusicService, and the views are rebuilt from controller state
 * by updateViews. updateViews runs once in onCreate and again each time the receiver sees the
 * metadata action. Between onStart and onStop, MusicStateReceiver and an EventBus subscription
 * keep the play, repeat, shuffle and favorite icons in step. A SeekBarUpdater runnable is posted
 * to the handler after one second and reads the isSeeking flag set by the touch callbacks.
 * adConfig and the playlists must be loaded before updateViews reads them.
 */
package com.gardano.mymusicappseven.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.fragment.SleepTimerFragment;
import com.gardano.mymusicappseven.menu.PlayQueue;
import com.gardano.mymusicappseven.object.AudioEntity;
import com.gardano.mymusicappseven.service.MusicService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.ads.AdViewListener;
import app.ads.AnimationHideListener;
import app.ads.MediaScanListener;
import app.ads.SeekBarUpdater;
import app.model.Position;
import app.model.manager.MediaUtils;
import app.model.manager.PlaylistManager;
import app.service.holder.MusicController;
import app.download.AdConfig;
import app.download.RemoteConfigLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayScreenActivity extends BaseActivity implements View.OnClickListener, OnSeekChangeListener {
    @BindView(R.id.img_back)
    public ImageView imgBack  ;
    @BindView(R.id.img_sleep)
    public ImageView imgSleep  ;
    @BindView(R.id.img_show_list_song)
    public ImageView imgShowListSong;
    @BindView(R.id.img_audio_thumb)
    public ImageView imgAudioThumb  ;
    @BindView(R.id.txt_audio_title)
    public TextView txtAudioTitle  ;
    @BindView(R.id.txt_artist)
    public TextView txtArist  ;
    @BindView(R.id.btn_restart)
    public ImageView btnRestart  ;
    @BindView(R.id.btn_play)
    public ImageView btnPlay  ;
    @BindView(R.id.btn_pre)
    public ImageView btnPre  ;
    @BindView(R.id.btn_next)
    public ImageView btnNext  ;
    @BindView(R.id.btn_shuffle)
    public ImageView btnShuffle  ;
    @BindView(R.id.seekbar)
    public IndicatorSeekBar seekBar;
    @BindView(R.id.txt_current_time)
    public TextView txtCurrentTime  ;
    @BindView(R.id.txt_total_time)
    public TextView txtTotalTime  ;
    @BindView(R.id.img_favorite)
    public ImageView imgFavorite  ;
    @BindView(R.id.abc)
    public ImageView abc;
    /**
     * The handler is built with the no-argument constructor on the thread that creates the
     * activity, which is the main thread, so posted runnables such as SeekBarUpdater run on the UI
     * thread.
     */
    public Handler handler = new Handler();
    /**
     * Null means no updater is pending: onPause removes it and sets this to null, and onResume
     * posts a new one only when it finds null.
     */
    public Runnable progressRunnable;
    /**
     * Mirrors whether the current song is a favorite. onClick flips it right away, and updateViews
     * and onMessageEvent reload it from PlaylistManager.
     */
    public boolean isFavorite = false;
    public MusicStateReceiver musicStateReceiver   ;
    /**
     * Written only by onStartTrackingTouch and onStopTrackingTouch.
     */
    public boolean isSeeking;
    public IntentFilter musicIntentFilter;
    public ArrayList<AudioEntity> audioList;
    public Animation buttonAnimation;
    public AdConfig adConfig;
    @BindView(R.id.ads_container)
    public LinearLayout adContainer;
    @BindView(R.id.img_close_ads)
    public ImageView imgCloseAds;

    /**
     * A static entry point used by MusicStateReceiver for the metadata action; it just forwards to
     * updateViews.
     */
    public static void refreshViews(PlayScreenActivity playScreenActivity) {
        playScreenActivity.updateViews();
    }

    @Override
    public void onBackPressed() {
        // Registered back callbacks, such as the fragment back stack from showFragment, get the
        // press first; with none, the default behaviour finishes the activity.
        getOnBackPressedDispatcher().onBackPressed();
        // The same slide-down pair as the back arrow in onClick.
        overridePendingTransition(R.anim.bot_to_mid , R.anim.mid_to_bot);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back: {
                finish();
                overridePendingTransition(R.anim.bot_to_mid , R.anim.mid_to_bot);
                break;
            }
            case R.id.img_show_list_song: {
                new PlayQueue().show(getSupportFragmentManager() , "PlayQueue");
                break;
            }
            case R.id.img_sleep: {
                // Added over the screen with a back-stack entry, so the back key removes it before
                // leaving the screen.
                showFragment(new SleepTimerFragment() , "SleepTimerFragment");
                break;
            }
            case R.id.btn_play: {
                // Nothing happens when no service is bound. The icon is not changed here;
                // MusicStateReceiver updates it on the play-state action.
                if (MusicController.isServicePlaying()) {
                    MusicService service = MusicController.service;
                    if (service != null) {
                        service.pause();
                    }
                } else {
                    MusicService service = MusicController.service;
                    if (service != null) {
                        service.play();
                    }
                }
                break;
            }
            case R.id.btn_next: {
                // The click animation starts even when there is no service to act on.
                btnNext.startAnimation(buttonAnimation);
                MusicService service = MusicController.service;
                if (service != null) {
                    service.playNext();
                }
                break;
            }
            case R.id.btn_pre: {
                btnPre.startAnimation(buttonAnimation);

                MusicService service = MusicController.service;
                if (service != null) {
                    service.playPrevious();
                }
                break;
            }
            case R.id.btn_restart: {
                btnRestart.startAnimation(buttonAnimation);
                MusicService service = MusicController.service;
                if (service != null) {
                    // Cycle the repeat mode: 0 -> 1 -> 2 -> 0
                    int repeatMode = service.repeatMode;
                    if (repeatMode == 0) {
                        service.setRepeatMode(1);
                    } else if (repeatMode == 1) {
                        service.setRepeatMode(2);
                    } else {
                        // Any value other than 0 or 1 resets to 0, e.g. 2 -> 0 and 5 -> 0.
                        service.setRepeatMode(0);
                    }
                }
                break;
            }
            case R.id.btn_shuffle: {
                btnShuffle.startAnimation(buttonAnimation);
                // Shuffle goes through MusicController, not the service. It flips 0 to 1, and any
                // nonzero value goes back to 0.
                if (MusicController.getShuffleMode() == 0) {
                    MusicController.setShuffleMode(1);
                } else
                    MusicController.setShuffleMode(0);
                break;
            }
            case R.id.img_favorite: {
                // The flag and tint change at once, before PlaylistManager stores the change. The
                // Position(6) event below then re-reads favorites, so the icon ends up matching
                // what PlaylistManager reports.
                if (isFavorite) {
                    isFavorite = false;
                    imgFavorite.setColorFilter(getResources().getColor(R.color.gray));
                    PlaylistManager.getInstance().removeFromFavorites(MusicController.getCurrentSong(), this);
                } else {
                    isFavorite = true;
                    imgFavorite.setColorFilter(getResources().getColor(R.color.colorAccent));
                    PlaylistManager.getInstance().addToFavorites(MusicController.getCurrentSong(), this);
                    Toast.makeText(this, getString(R.string.added_to), Toast.LENGTH_SHORT).show();

                }
                // Posted to the default bus. This activity's onMessageEvent handles the value 6
                // while it is registered.
                EventBus.getDefault().post(new Position(6));
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audioList = new ArrayList<>();
        Uri data    = getIntent().getData();
        String action = getIntent().getAction();
        // Only an ACTION_VIEW intent carrying a URI is handled. Its file or content URI is turned
        // into a filesystem path and passed to the media scanner.
        if (data != null && action != null && action.equalsIgnoreCase(Intent.ACTION_VIEW)) {
            String filePath = null;
            if (getIntent().getScheme().equalsIgnoreCase(ContentResolver.SCHEME_FILE)) {
                // A file: URI carries the path directly.
                filePath = data.getPath();
            } else if (getIntent().getScheme().equalsIgnoreCase(ContentResolver.SCHEME_CONTENT)) {
                Cursor cursor = null;
                try {
                    // For a content: URI, the path is read from the "_data" column. Any exception,
                    // for example when the provider has no such column and getColumnIndex returns
                    // -1, is logged and leaves filePath null, so no scan happens.
                    String columnName = "_data";
                    final String[] filePathColumn = {columnName};
                    cursor = getContentResolver().query(data , filePathColumn, null, null , null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    filePath = cursor.getString(columnIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The cursor is closed on both the success and the failure path.
                    if (cursor != null) cursor.close();
                }
            }

            if (filePath != null) {
                MediaScannerConnection.scanFile(this,
                        new String[]{filePath}, null, new MediaScanListener(this, filePath));
            }
        }
        // Must load before updateViews, which reads adConfig.bannerEnabled.
        adConfig = RemoteConfigLoader.load(this);
        // The layout must be set before ButterKnife.bind, which looks up every @BindView id in it.
        setContentView(R.layout.activity_play_screen);
        // ButterKnife.bind finds PlayScreenActivity_ViewBinding for this class and fills the view
        // fields from the window's views.
        ButterKnife.bind(this) ;
        // One animation instance is shared by the next, previous, restart and shuffle taps.
        buttonAnimation = AnimationUtils.loadAnimation(this , R.anim.image_click);
        // Playlists must load before updateViews, which asks PlaylistManager whether the current
        // song is a favorite.
        PlaylistManager.getInstance().loadPlaylists(this);
        overridePendingTransition(R.anim.slide_up, R.anim.no_animation) ;
        // The first fill of all views. It also installs the seek listener and posts the first
        // SeekBarUpdater.
        updateViews() ;
        musicStateReceiver = new MusicStateReceiver(this);
        // The filter lists six actions, but the receiver's switch handles only four; queuechanged
        // and mediastorechanged match the filter and then do nothing. The receiver is registered
        // in onStart and removed in onStop.
        musicIntentFilter = new IntentFilter();
        musicIntentFilter.addAction("com.msappops.phonographapp.metachanged");
        musicIntentFilter.addAction("com.msappops.phonographapp.playstatechanged");
        musicIntentFilter.addAction("com.msappops.phonographapp.repeatmodechanged");
        musicIntentFilter.addAction("com.msappops.phonographapp.shufflemodechanged");
        musicIntentFilter.addAction("com.msappops.phonographapp.queuechanged");
        musicIntentFilter.addAction("com.msappops.phonographapp.mediastorechanged");

        // imgCloseAds gets its listener in updateViews instead.
        imgBack.setOnClickListener(this);
        btnRestart.setOnClickListener(this);
        btnPlay.setOnClickListener(this);
        btnPre.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnShuffle.setOnClickListener(this);
        imgFavorite.setOnClickListener(this);
        imgSleep.setOnClickListener(this);
        imgShowListSong.setOnClickListener(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * With sticky=true, EventBus delivers the latest Position posted with postSticky when register
     * runs in onStart. Only the value 6 is acted on.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Position position) {
        if (position.position == 6) {
            isFavorite = PlaylistManager.getInstance().containsInFavorites(MusicController.getCurrentSong(), this);
            if (isFavorite) {
                imgFavorite.setColorFilter(getResources().getColor(R.color.colorAccent));
            } else {
                imgFavorite.setColorFilter(getResources().getColor(R.color.gray));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
            progressRunnable = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The updateViews call in onCreate already posted an updater, so the first onResume sees
        // non-null and posts nothing. After a pause, a fresh updater starts one second later.
        if (progressRunnable == null) {
            if (handler != null) {
                progressRunnable = new SeekBarUpdater(this) ;
                handler.postDelayed(progressRunnable, 1000);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop. EventBus needs at least one @Subscribe method to register this
        // class, and onMessageEvent is that method.
        registerReceiver(musicStateReceiver, musicIntentFilter);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(musicStateReceiver);
        EventBus.getDefault().unregister(this);
    }

    /** Shows the time under the thumb while the user drags it. */
    @Override
    public void onSeeking(SeekParams seekParams) {
        // Programmatic setProgress calls report fromUser as false and leave the text alone.
        if (seekParams.fromUser) {
            txtCurrentTime.setText(MediaUtils.formatTime(seekParams.progress));
        }
    }

    /** SeekBarUpdater leaves the bar alone while it is held. */
    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
        isSeeking = true;
    }

    /** Playback moves to where the thumb was released. */
    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        if (MusicController.service != null) {
            // Progress is in the same unit as getSongDuration, which set the bar's maximum in
            // updateViews.
            MusicController.service.seek(seekBar.getProgress());
        }
        isSeeking = false;
    }

    /**
     * A collected activity makes onReceive do nothing. Each handled case casts the weak referent
     * back to PlayScreenActivity to reach its views.
     */
    public class MusicStateReceiver extends BroadcastReceiver {

        public final WeakReference<Activity> activityRef;

        public MusicStateReceiver(final Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Activity activity = activityRef.get();
            if (activity != null) {
                switch (action) {
                    // Only the play button changes. Its tag records the drawable now shown, e.g.
                    // playing -> ic_pause.
                    case "com.msappops.phonographapp.playstatechanged":
                        ((PlayScreenActivity) activity).btnPlay.setImageResource((MusicController.isServicePlaying() ? R.drawable.ic_pause: R.drawable.ic_play_play_screen));
                        ((PlayScreenActivity) activity).btnPlay.setTag(!MusicController.isServicePlaying() ? R.drawable.ic_play_play_screen : R.drawable.ic_pause);
                        break;
                    // A metadata change rebuilds every view through updateViews.
                    case "com.msappops.phonographapp.metachanged":
                        PlayScreenActivity.refreshViews((PlayScreenActivity) activity);
                        break;
                    case "com.msappops.phonographapp.repeatmodechanged":

                        // Uses the same mapping as updateViews: 0 is a gray repeat icon, 1 an
                        // accent repeat icon, and 2 the repeat-one icon with the earlier tint left
                        // in place. Any other value looks like 0.
                        if (MusicController.getRepeatMode() == 0) {
                            ((PlayScreenActivity) activity).btnRestart.setImageResource(R.drawable.ic_repeat);
                            ((PlayScreenActivity) activity).btnRestart.setColorFilter(activity.getResources().getColor(R.color.gray));
                        } else if (MusicController.getRepeatMode() == 1) {
                            ((PlayScreenActivity) activity).btnRestart.setImageResource(R.drawable.ic_repeat);
                            ((PlayScreenActivity) activity).btnRestart.setColorFilter(activity.getResources().getColor(R.color.colorAccent));
                        } else if (MusicController.getRepeatMode() == 2) {
                            ((PlayScreenActivity) activity).btnRestart.setImageResource(R.drawable.ic_repeat_one_play_screen);
                        } else {
                            ((PlayScreenActivity) activity).btnRestart.setImageResource(R.drawable.ic_repeat);
                            ((PlayScreenActivity) activity).btnRestart.setColorFilter(activity.getResources().getColor(R.color.gray));
                        }
                        break;
                    case "com.msappops.phonographapp.shufflemodechanged":
                        // The drawable is the same in both branches, so only the tint shows the
                        // mode: gray for 0, accent for anything else.
                        if (MusicController.getShuffleMode() == 0) {
                            ((PlayScreenActivity) activity).btnShuffle.setImageResource(R.drawable.ic_shuffle);
                            ((PlayScreenActivity) activity).btnShuffle.setColorFilter(activity.getResources().getColor(R.color.gray));
                        } else {
                            ((PlayScreenActivity) activity).btnShuffle.setImageResource(R.drawable.ic_shuffle);
                            ((PlayScreenActivity) activity).btnShuffle.setColorFilter(activity.getResources().getColor(R.color.colorAccent));
                        }

                        break;
                }
            }
        }
    }

    /**
     * Adds the fragment over container_fragment and names the back-stack entry after its class, so
     * back pops it. A commit that throws, such as one made after state is saved, is only logged.
     */
    public void showFragment(Fragment fragment , String tag) {
        try {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(R.id.container_fragment, fragment , tag);
            String name = fragment.getClass().toString();
            fragmentTransaction.addToBackStack(name);
            fragmentTransaction.commit();
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Needs adConfig set and a non-null current song from MusicController. Each call inflates the
     * indicator content again, resets the seek listener, and swaps the pending updater for a new
     * one.
     */
    public final void updateViews() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Custom indicator content is inflated and installed, then hidden.
        View view = inflater.inflate(R.layout.custom_track_seek_layout, null, false);
        seekBar.getIndicator().setContentView(view);
        seekBar.getIndicator().getContentView().setVisibility(View.GONE);
        btnPlay.setImageResource((MusicController.isServicePlaying() ? R.drawable.ic_pause: R.drawable.ic_play_play_screen));
        btnPlay.setTag(!MusicController.isServicePlaying() ? R.drawable.ic_play_play_screen : R.drawable.ic_pause);
        if (MusicController.getRepeatMode() == 0) {
            btnRestart.setImageResource(R.drawable.ic_repeat);
            btnRestart.setColorFilter(getResources().getColor(R.color.gray));
        } else if (MusicController.getRepeatMode() == 1) {
            btnRestart.setImageResource(R.drawable.ic_repeat);
            btnRestart.setColorFilter(getResources().getColor(R.color.colorAccent));
        } else if (MusicController.getRepeatMode() == 2) {
            btnRestart.setImageResource(R.drawable.ic_repeat_one_play_screen);
        } else {
            btnRestart.setImageResource(R.drawable.ic_repeat);
            btnRestart.setColorFilter(getResources().getColor(R.color.gray));
        }
        if (MusicController.getShuffleMode() == 0) {
            btnShuffle.setImageResource(R.drawable.ic_shuffle);
            btnShuffle.setColorFilter(getResources().getColor(R.color.gray));
        } else {
            btnShuffle.setImageResource(R.drawable.ic_shuffle);
            btnShuffle.setColorFilter(getResources().getColor(R.color.colorAccent));
        }

        // With banners enabled, a MEDIUM_RECTANGLE AdView is built and an ad request starts.
        // AdViewListener receives both this activity and the new view.
        if (adConfig.bannerEnabled) {
            final AdView adView = new AdView(this);
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId("YOUR_AD_UNIT_ID");
            adView.setAdListener(new AdViewListener(this, adView));
            adView.loadAd(new AdRequest.Builder().build());
        }
        txtAudioTitle.setText(MusicController.getCurrentSong().getTitle());
        // Selecting the title lets a marquee-ellipsized TextView scroll; this is done only while
        // playing.
        if (MusicController.isServicePlaying()) {
            txtAudioTitle.setSelected(true);
        }
        // The song's album field is written into txtArist.
        txtArist.setText(MusicController.getCurrentSong().album);
        txtTotalTime.setText(MediaUtils.formatTime(MusicController.getSongDuration()));
        seekBar.setMax(MusicController.getSongDuration());
        MusicService service = MusicController.service;
        // Without a service, -1 is passed as the progress.
        seekBar.setProgress(service != null ? service.songProgress : -1);
        isFavorite = PlaylistManager.getInstance().containsInFavorites(MusicController.getCurrentSong(), this);
        if (isFavorite) {
            imgFavorite.setColorFilter(getResources().getColor(R.color.colorAccent));
        } else {
            imgFavorite.setColorFilter(getResources().getColor(R.color.gray));
        }
        // Songs whose path starts with "http" hide both imgFavorite and abc, so only other songs
        // can be favorited from here.
        if (MusicController.getCurrentSong().getPath().startsWith("http")) {
            imgFavorite.setVisibility(View.GONE);
            abc.setVisibility(View.GONE);
        } else {
            imgFavorite.setVisibility(View.VISIBLE);
            abc.setVisibility(View.VISIBLE);

        }

        seekBar.setOnSeekChangeListener(this);
        // The old runnable is removed before a new one is posted, so repeated refreshes leave one
        // pending updater. For example, two metadata broadcasts in a row still leave a single
        // updater.
        handler.removeCallbacks(progressRunnable);
        progressRunnable = new SeekBarUpdater(this) ;
        handler.postDelayed(progressRunnable, 1000);
        // The close icon hides the ad container through slideGONE.
        imgCloseAds.setOnClickListener(v -> slideGONE(adContainer));

        // An artist value starting with "http" goes through the chain below. Anything else, null
        // included, goes to MediaUtils.loadAlbumArt.
        if (MusicController.getCurrentSong().artist != null && MusicController.getCurrentSong().artist.startsWith("http")) {
            // Glide loads that URL into the thumbnail and shows img_artist until it arrives.
            Glide.with(this)
                    .load((MusicController.getCurrentSong().artist))
                    .apply(new RequestOptions().placeholder(R.drawable.img_artist))
                    .into(imgAudioThumb);
        } else {
            MediaUtils.loadAlbumArt(this, MusicController.getCurrentSong().albumId,
                    imgAudioThumb);

        }
    }
    /**
     * Hides the view and the close icon at once, with a 2000 ms slide from 0 to the view's width.
     * The thumbnail is made visible again if it was GONE.
     */
    public void slideGONE(final View view) {
        TranslateAnimation animateView = new TranslateAnimation(0, view.getWidth(), 0, 0);
        animateView.setDuration(2000);
        // With fill-after off, the view does not stay at the translated position when the
        // animation ends.
        animateView.setFillAfter(false);
        view.startAnimation(animateView);
        view.setVisibility(View.GONE);
        imgCloseAds.setVisibility(View.GONE);
        if (imgAudioThumb.getVisibility() == View.GONE) {
            imgAudioThumb.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Shows the view and the close icon with a 2000 ms slide in from the view's width to 0. It
     * then fades the thumbnail from opaque to transparent over 1000 ms with an accelerating curve,
     * and AnimationHideListener receives the thumbnail for the end of the fade.
     */
    public void slideVISIBLE(final View view) {
        TranslateAnimation animateView = new TranslateAnimation(view.getWidth(), 0, 0, 0);
        animateView.setDuration(2000);
        animateView.setFillAfter(false);
        view.startAnimation(animateView);
        view.setVisibility(View.VISIBLE);
        imgCloseAds.setVisibility(View.VISIBLE);
        ImageView imageView = imgAudioThumb;
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(1000);
        animation.setAnimationListener(new AnimationHideListener(this, imageView));
        imageView.startAnimation(animation);
    }
}
