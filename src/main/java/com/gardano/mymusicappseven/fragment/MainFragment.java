/*
 * Home screen with tiles that open the download, local, search and settings screens, plus a
 * rate-app button. Each navigation click records a numeric code in pendingAdTarget. It then either
 * shows the interstitial, when ads are allowed and one is loaded, or opens the screen at once.
 * onCreateView sizes the tiles and loads adConfig once. onResume must follow it because it reads
 * adConfig. On every resume it recounts local and downloaded songs with two AsyncTasks, requests a
 * new interstitial, and when online shows a remotely configured promo and an optional banner.
 */
package com.gardano.mymusicappseven.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.activity.MainActivity;
import com.gardano.mymusicappseven.service.MusicService;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.util.JsonHelper;

import app.search.BaseFragment;
import app.search.MainInterstitialCallback;
import app.search.SearchFragment;
import app.model.manager.AppPrefs;
import app.model.manager.MediaUtils;
import app.service.holder.MusicController;
import app.download.AdConfig;
import app.download.RemoteConfigLoader;
import app.download.UpdateTimer;

import org.json.JSONException;

public class MainFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.rlDownload)
    public RelativeLayout rlDownload;
    @BindView(R.id.rlLocal)
    public RelativeLayout rlLocal;
    @BindView(R.id.imgSetting)
    public ImageView imgSetting;
    @BindView(R.id.rlSearch)
    public RelativeLayout rlSearch;


    @BindView(R.id.txtTotalDownloadSongs)
    public TextView txtTotalDownloadSongs;
    @BindView(R.id.txtTotalLocalSongs)
    public TextView txtTotalLocalSongs;
    @BindView(R.id.imgRateApp)
    public ImageView imgRateApp;

    /**
     * Its createChannel() value is the path fragment that DownloadCountTask matches to count
     * downloaded songs.
     */
    public AppPrefs storagePathHelper;

    public View rootView;

    /**
     * Loaded once in onCreateView. onResume reads bannerEnabled from it without a null check, so
     * it relies on onCreateView having run.
     */
    public AdConfig adConfig;
    /**
     * The code of the screen a click asked for: 1001 downloads, 1002 local, 1003 settings, 1004
     * search.
     */
    public int pendingAdTarget;
    /**
     * Not assigned anywhere in this class. onClick shows it only when it is non-null.
     */
    public InterstitialAd interstitialAd;

    @BindView(R.id.llIConAdShake)
    public LinearLayout adsView;

    @BindView(R.id.imgAdBanner)
    public ImageView imgBanner;

    @BindView(R.id.rlMoreAppShake)
    public RelativeLayout rlMoreAppShake;
    @BindView(R.id.imgMoreAppShake)
    public ImageView imgMoreAppShake;
    @BindView(R.id.imgCloseShake)
    public ImageView imgCloseShake;

    /**
     * Stays null until the promo's animation is loaded. The close handler checks it before
     * clearing the animation.
     */
    public Animation shakeAnimation;

    public MainFragment() {

    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlLocal) {
            pendingAdTarget = 1002;
            // The interstitial is shown only if adConfig exists, interstitialEnabled is true, an
            // ad is loaded and UpdateTimer.isStale() returns true. In that case this method opens
            // no screen. In every other case LocalFragment opens directly. The other three tiles
            // follow the same pattern.
            if (adConfig != null && adConfig.interstitialEnabled && interstitialAd != null && UpdateTimer.isStale()) {
                interstitialAd.show(((Activity) context));
            } else {
                ((MainActivity) context).showFragment(LocalFragment.newInstance(), "LocalFragment");
            }
        }
        else if ( v.getId()==R.id.imgSetting){
            pendingAdTarget = 1003;
            if (adConfig != null && adConfig.interstitialEnabled && interstitialAd != null && UpdateTimer.isStale()) {
                interstitialAd.show(((Activity) context));
            } else {
                ((MainActivity) context).showFragment(SettingFragment.newInstance(), "SettingFragment");
            }
        }
        else if ( v.getId()==R.id.rlSearch){
            pendingAdTarget = 1004;
            if (adConfig != null && adConfig.interstitialEnabled && interstitialAd != null && UpdateTimer.isStale()) {
                interstitialAd.show(((Activity) context));
            } else {
                ((MainActivity) context).showFragment(new SearchFragment(), "SearchFragment");
            }
        }
        else if ( v.getId()==R.id.rlDownload){
            pendingAdTarget = 1001;
            if (adConfig != null && adConfig.interstitialEnabled && interstitialAd != null && UpdateTimer.isStale()) {
                interstitialAd.show(((Activity) context));
            } else {
                ((MainActivity) context).showFragment(new AllDownloadFragment(), "AllDownloadFragment");
            }
        }

        else if (id == R.id.imgRateApp) {
            // Opens this app's store listing through a market: URI. resolveActivity returns null
            // when nothing can handle that URI, and then nothing is started.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(String.format("market://details?id=%s", "com.gardano.mymusicappseven")));
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Counts music rows off the main thread and writes the total to txtTotalLocalSongs.
     */
    public class LocalCountTask extends AsyncTask<Void, Integer, Integer> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Integer doInBackground(Void... voids) {
            int total = 0;
            try {
                String[] projection = new String[]{
                        MediaStore.Audio.Media._ID
                };
                // managedQuery leaves the cursor's lifecycle to the Activity, so it is not closed
                // here. The context must be an Activity.
                Cursor cursor = ((Activity) context).managedQuery(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, null);
                if (cursor != null) {
                    total = cursor.getCount();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // Any failure during the query leaves the total at 0.
            return total;
        }

        @Override
        public void onProgressUpdate(Integer[] values) {
            super.onProgressUpdate(values);

        }

        @Override
        public void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            try {
                // This runs on the main thread. For example, 42 becomes "42 " followed by the
                // title_all string. The try guards against a fragment that is no longer attached,
                // where getResources throws.
                txtTotalLocalSongs.setText(integer + " " + getResources().getString(R.string.title_all));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Counts music rows whose file path contains storagePathHelper.createChannel(), using LIKE
     * with % on both sides. A value of "Music" becomes "%Music%". Only the row count is used, not
     * the projected columns.
     */
    public class DownloadCountTask extends AsyncTask<Void, Integer, Integer> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Integer doInBackground(Void... voids) {
            int total = 0;
            // A null context skips the query, so the count shown is 0.
            if (context != null) {
                try {
                    Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{
                                    MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.ARTIST,
                                    MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID,MediaStore.Audio.Media._ID}, MediaStore.Audio.Media.IS_MUSIC + " != 0 and "+
                                    MediaStore.Audio.Media.DATA + " like ? ",
                            new String[]{"%" + storagePathHelper.createChannel() + "%"},
                            null);
                    if (cursor != null) {
                        total = cursor.getCount();
                        cursor.close();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return total;
        }


        @Override
        public void onProgressUpdate(Integer[] values) {
            super.onProgressUpdate(values);
        }

        @Override
        public void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            try {
                // Same main-thread update as LocalCountTask, here for the downloads tile.
                txtTotalDownloadSongs.setText(integer + " " + getResources().getString(R.string.title_all));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sizing, config loading and listener setup happen only on the first call. Later calls
        // reuse rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main, container, false);
            ButterKnife.bind(this, rootView);
            storagePathHelper=new AppPrefs(context);

            adConfig = RemoteConfigLoader.load(context);

            // The banner image spans the full screen width, with a height of two thirds of it. A
            // width of 1080 pixels gives a height of 720.
            imgBanner.getLayoutParams().width = MediaUtils.displayMetrics.widthPixels;
            imgBanner.getLayoutParams().height = (MediaUtils.displayMetrics.widthPixels * 2) / 3;
            float scale = getResources().getDisplayMetrics().density;
            // This is 100 dp in pixels, truncated. A density of 3.0 gives 300, and 1.5 gives the
            // 150 that selects the taller-tile branch.
            int dpAsPixels1 = (int) (100.0f * scale);

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The left tile gets left and top margins of 16 dp, a right margin of 8 dp and a
            // bottom margin of 24 dp. params2 mirrors this for the right tile, so the outer edges
            // get 16 and the gap between the tiles 8 plus 8.
            params1.setMargins(MediaUtils.dpToPx(16,context), MediaUtils.dpToPx(16,context),MediaUtils.dpToPx(8,context), MediaUtils.dpToPx(8+16,context));

            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params2.setMargins(MediaUtils.dpToPx(8,context), MediaUtils.dpToPx(16,context),MediaUtils.dpToPx(16,context), MediaUtils.dpToPx(8+16,context));

            // Screens with a density of 1.5 get slightly taller tiles
            if (dpAsPixels1!=150) {
                rlDownload.setLayoutParams(params1);
                // Width and height are both half the screen width less dpToPx(24), so the tiles
                // are square.
                rlDownload.getLayoutParams().width = MediaUtils.displayMetrics.widthPixels / 2 - MediaUtils.dpToPx(24,context);
                rlDownload.getLayoutParams().height = MediaUtils.displayMetrics.widthPixels / 2 - MediaUtils.dpToPx(24,context);

                rlLocal.setLayoutParams(params2);
                rlLocal.getLayoutParams().width = MediaUtils.displayMetrics.widthPixels / 2 - MediaUtils.dpToPx(24,context);
                rlLocal.getLayoutParams().height = MediaUtils.displayMetrics.widthPixels / 2 - MediaUtils.dpToPx(24,context);
            }else {
                rlDownload.setLayoutParams(params1);
                rlDownload.getLayoutParams().width = MediaUtils.displayMetrics.widthPixels / 2 - MediaUtils.dpToPx(24,context);
                // The same size, plus 20 raw pixels in height. The extra is not converted from dp.
                rlDownload.getLayoutParams().height = MediaUtils.displayMetrics.widthPixels / 2 - MediaUtils.dpToPx(24,context)+20;

                rlLocal.setLayoutParams(params2);
                rlLocal.getLayoutParams().width = MediaUtils.displayMetrics.widthPixels / 2 - MediaUtils.dpToPx(24,context);
                rlLocal.getLayoutParams().height = MediaUtils.displayMetrics.widthPixels / 2 - MediaUtils.dpToPx(24,context)+20;
            }

            rlLocal.setOnClickListener(this);
            imgSetting.setOnClickListener(this);
            rlSearch.setOnClickListener(this);
            rlDownload.setOnClickListener(this);
            imgRateApp.setOnClickListener(this);

        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // New task objects are created on each resume, because an AsyncTask can be executed only
        // once.
        new LocalCountTask().execute(new Void[0]);
        new DownloadCountTask().execute(new Void[0]);
        // When the music service exists, it is flagged as foreground while this screen is resumed.
        MusicService musicService = MusicController.service;
        if (musicService != null) {
            musicService.isForeground = true;
        }
        ((MainActivity)getActivity()).resumed=true;
        // A fresh interstitial is requested on every resume, and MainInterstitialCallback is given
        // this fragment.
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, "YOUR_INTERSTITIAL_AD_UNIT_ID",
                interstitialAdRequest, new MainInterstitialCallback(this));

        // The promo and the banner are handled only when MediaUtils reports a network connection.
        if (MediaUtils.isNetworkConnected(context)){
            try {
                // The promo starts hidden. It becomes visible only when the config's "more_app"
                // equals 1. A missing or non-integer key throws a JSONException, which is handled
                // below by hiding the promo.
                rlMoreAppShake.setVisibility(View.GONE);
                if (JsonHelper.loadConfig(context).getInt("more_app")==1){
                    try {
                        // An empty "more_icon" uses the bundled ic_more_app icon. Any other value
                        // is loaded by Glide as the image source.
                        if (JsonHelper.loadConfig(context).getString("more_icon").equals("")){
                            imgMoreAppShake.setImageResource(R.mipmap.ic_more_app);
                        }
                        else{
                            Glide.with(MainFragment.this).load(JsonHelper.loadConfig(context).getString("more_icon")).into(imgMoreAppShake);
                        }

                        rlMoreAppShake.setVisibility(View.VISIBLE);
                        // Opens "more_url" directly. If no activity can handle that URI, it
                        // retries with the value appended to the Play Store details URL as the app
                        // id. If reading the key fails, url stays empty.
                        imgMoreAppShake.setOnClickListener(v -> {
                            String url = "";
                            try {
                                url = JsonHelper.loadConfig(context).getString("more_url");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                Intent appStoreIntent = new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(url));
                                startActivity(appStoreIntent);
                            } catch (ActivityNotFoundException e) {
                                Intent appStoreIntent = new Intent(
                                        Intent.ACTION_VIEW, Uri.parse(
                                        "https://play.google.com/store/apps/details?id=" + url));
                                startActivity(appStoreIntent);
                            }
                        });
                        // Closing stops the shake animation if one was loaded and hides the promo.
                        imgCloseShake.setOnClickListener(v -> {
                            try {
                                if(shakeAnimation != null){
                                    rlMoreAppShake.clearAnimation();
                                }
                                rlMoreAppShake.setVisibility(View.GONE);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        });
                        // The shake is restarted on each resume that shows the promo.
                        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
                        rlMoreAppShake.startAnimation(shakeAnimation);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else {
                    rlMoreAppShake.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                // A config that cannot be read or parsed hides the promo.
                e.printStackTrace();
                rlMoreAppShake.setVisibility(View.GONE);
            }

            // The adaptive banner width is given in dp as widthPixels divided by density. For
            // example, 1080 divided by 3.0 gives 360. A new AdView is built on each resume.
            if (adConfig.bannerEnabled) {
                AdView adView = new AdView(context);
                Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
                int adWidth = (int) (widthPixels / density  );

                adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth));
                adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The banner is placed only after it loads, replacing anything already in
                        // adsView. A failed load therefore leaves the container unchanged.
                        adsView.removeAllViews();
                        adsView.addView(adView);
                        // Code to be executed when an ad finishes loading.
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }
    }

}
