/*
 * Sets up the main screen: it adds MainFragment to the shared container on first creation, asks
 * for storage permission and, as the remote AdConfig allows, loads an adaptive banner and a native
 * ad. Later screens are stacked on that container with showFragment. Player broadcasts for
 * metadata and play-state changes go to a receiver that walks every fragment manager, nested ones
 * included, and redraws each KeywordSearchFragment's list. On destroy the receiver is unregistered
 * if receiverRegistered says it was registered.
 */
package com.gardano.mymusicappseven.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.fragment.MainFragment;
import com.gardano.mymusicappseven.service.MusicService;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.ads.BannerAdListener;
import app.ads.NativeAdLoadListener;
import app.download.AdConfig;
import app.download.RemoteConfigLoader;
import app.model.manager.MediaUtils;
import app.search.KeywordSearchFragment;

/**
 * Hosts the app's screens in one container, MainFragment first, with the banner and the native ad
 * card below them.
 */
public class MainActivity extends BaseActivity {

    /**
     * Request code sent with the storage permission request, so its result can be told apart from
     * others.
     */
    public static final int STORAGE_REQUEST = 100;

    public boolean resumed;
    public boolean receiverRegistered;
    /**
     * The two MusicService actions the receiver listens to.
     */
    public IntentFilter intentFilter;
    /** Hears the player's changes and redraws the search results, whose rows mark the playing song. */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshResults(getSupportFragmentManager());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The screens size their tiles and banners from these.
        getWindowManager().getDefaultDisplay().getMetrics(MediaUtils.displayMetrics);
        intentFilter = new IntentFilter();
        intentFilter.addAction(MusicService.META_CHANGED);
        intentFilter.addAction(MusicService.PLAY_STATE_CHANGED);
        // After recreation the fragment manager restores MainFragment itself; adding it again
        // would put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_fragment, new MainFragment(), "MainFragment")
                    .commit();
        }
        // The request is asynchronous: onCreate goes on at once, and the ads below load whatever
        // the answer.
        if (!MediaUtils.hasStoragePermissions(this)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST);
        }
        AdConfig config = RemoteConfigLoader.load(this);
        if (config.bannerEnabled) {
            AdView adView = new AdView(this);
            // An anchored adaptive banner 320 dp wide, its height chosen for the current
            // orientation.
            adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, 320));
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            adView.setAdListener(new BannerAdListener(this));
            ((LinearLayout) findViewById(R.id.ll_main_banner)).addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
        if (config.nativeEnabled) {
            TemplateView templateView = findViewById(R.id.my_template);
            CardView cardView = findViewById(R.id.card_native_ad);
            new AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID")
                    .forNativeAd(new NativeAdLoadListener(this, templateView, cardView))
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering a receiver that was never registered throws IllegalArgumentException,
        // hence the flag.
        if (receiverRegistered) {
            unregisterReceiver(receiver);
            receiverRegistered = false;
        }
        super.onDestroy();
    }

    /**
     * Adds the fragment on top of the current screen in the container, on the back stack, so Back
     * returns to the screen below. A failed commit is printed and nothing is shown.
     */
    public void showFragment(Fragment fragment, String tag) {
        try {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(R.id.container_fragment, fragment, tag);
            // The back stack entry is named by the class's toString, for example "class
            // app.search.KeywordSearchFragment".
            fragmentTransaction.addToBackStack(fragment.getClass().toString());
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A found track has started: open the player, as a tapped local song does. */
    public void onPlaybackStarted() {
        startActivity(new Intent(this, PlayScreenActivity.class));
    }

    /**
     * Depth-first over manager and every added fragment's child manager, so a
     * KeywordSearchFragment nested inside another screen is refreshed too; one whose adapter is
     * still null is skipped.
     */
    public static void refreshResults(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof KeywordSearchFragment && ((KeywordSearchFragment) fragment).adapter != null) {
                ((KeywordSearchFragment) fragment).adapter.notifyDataSetChanged();
            }
            // getChildFragmentManager throws IllegalStateException on a fragment that is not
            // attached, so only added fragments are descended into.
            if (fragment.isAdded()) {
                refreshResults(fragment.getChildFragmentManager());
            }
        }
    }
}
