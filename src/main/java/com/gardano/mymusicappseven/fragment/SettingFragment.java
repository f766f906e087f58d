/*
 * Runs a settings screen with a back button, a download folder picker, a sleep timer screen, the
 * privacy page and a store link for rating. When remote config enables ads, it also requests a
 * banner ad on each resume. onCreateView binds the views once, loads the ad config and shows the
 * saved download folder. The picker's answer comes back through onActivityResult under request
 * code 1000 and is stored in AppPrefs.
 */
package com.gardano.mymusicappseven.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardano.mymusicappseven.R;
import com.gardano.mymusicappseven.activity.MainActivity;
import com.gardano.mymusicappseven.activity.PrivacyPolicyActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import lib.folderpicker.FolderPicker;

import app.search.SettingAdListener;
import app.search.BaseFragment;
import app.model.manager.AppPrefs;
import app.download.AdConfig;
import app.download.RemoteConfigLoader;

public class SettingFragment extends BaseFragment implements View.OnClickListener
{
    @BindView(R.id.btn_back)
    public ImageView imgBack;
    @BindView(R.id.llBannerAds)
    public LinearLayout llBannerAds;
    @BindView(R.id.rlPrivacy)
    public RelativeLayout rlPrivacy;
    @BindView(R.id.rlRateapp)
    public RelativeLayout rlRateapp;
    @BindView(R.id.rlSetting)
    public RelativeLayout rlSetting;
    @BindView(R.id.rlSleepTimer)
    public RelativeLayout rlSleepTimer;
    @BindView(R.id.txtDownloadPath)
    public TextView txtDownloadPath;
    @BindView(R.id.txt_toolbar_title)
    public TextView txtToolbarTitle;
    public AdView adView;
    public AdConfig adConfig;
    public View rootView;
    /**
     * Created in onCreateView; its createChannel value is the folder shown on screen and handed to
     * the picker.
     */
    public AppPrefs downloadPathPrefs;
    
    public static SettingFragment newInstance() {
        final Bundle arguments = new Bundle();
        final SettingFragment settingFragment = new SettingFragment();
        settingFragment.setArguments(arguments);
        return settingFragment;
    }
    
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Without a result intent, or without a "data" string in it, the stored folder is left as
        // it was.
        if (intent == null) {
            return;
        }
        if (requestCode == 1000 && intent.getExtras() != null) {
            final String string = intent.getExtras().getString("data");
            if (string == null) {
                return;
            }
            this.txtDownloadPath.setText(string);
            final AppPrefs prefs = this.downloadPathPrefs;
            // Writes the path straight into AppPrefs' SharedPreferences under its download-dir
            // key; apply saves it in the background.
            final SharedPreferences.Editor editor = prefs.prefs.edit();
            editor.putString(prefs.keyDownloadDir, string);
            editor.apply();
        }
    }
    
    @Override
    public void onClick(final View view) {
        // The back button and all four rows share this listener, and the view ID picks the action.
        switch (view.getId()) {
            case R.id.rlSleepTimer:
                ((MainActivity)this.getActivity()).showFragment(new SleepTimerFragment(), "SleepTimerFragment");
                break;
            case R.id.rlRateapp:
                final Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(String.format("market://details?id=%s", "com.gardano.mymusicappseven")));
                // The store intent starts only when some installed app can handle it, which avoids
                // ActivityNotFoundException on devices without one.
                if (intent.resolveActivity(this.getActivity().getPackageManager()) != null) {
                    this.startActivity(intent);
                }
                break;
            case R.id.rlPrivacy:
                this.startActivity(new Intent(this.getActivity(), PrivacyPolicyActivity.class));
                break;
            case R.id.rlSetting:
                final Intent intent2 = new Intent(this.getActivity(), FolderPicker.class);
                // The picker opens at the current download folder and returns its choice to
                // onActivityResult with request code 1000.
                intent2.putExtra("location", this.downloadPathPrefs.createChannel());
                this.startActivityForResult(intent2, 1000);
                break;
            case R.id.btn_back:
                this.getActivity().onBackPressed();
                break;
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            ButterKnife.bind(this, this.rootView = inflater.inflate(R.layout.fragment_setting, container, false));
            // Loaded here so that onResume, which runs after onCreateView, can read adsEnabled.
            this.adConfig = RemoteConfigLoader.load(this.context);
            this.txtToolbarTitle.setText(this.getResources().getString(R.string.setting));
            // Creates the prefs object and shows its stored folder in one step.
            this.txtDownloadPath.setText((this.downloadPathPrefs = new AppPrefs(this.context)).createChannel());
            this.imgBack.setOnClickListener(this);
            this.rlSetting.setOnClickListener(this);
            this.rlSleepTimer.setOnClickListener(this);
            this.rlPrivacy.setOnClickListener(this);
            this.rlRateapp.setOnClickListener(this);
        }
        return this.rootView;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // A new AdView is built on every resume while ads are enabled, and SettingAdListener
        // receives its load events.
        if (this.adConfig.adsEnabled) {
            this.adView = new AdView(this.context);
            // this.context must be an Activity for this cast to succeed.
            final Display defaultDisplay = ((Activity)this.context).getWindowManager().getDefaultDisplay();
            final DisplayMetrics outMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(outMetrics);
            // The banner width is the screen width in density-independent pixels; for example,
            // 1080 px at density 3.0 gives 360.
            final AdSize currentOrientationAnchoredAdaptiveBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.context, (int)(outMetrics.widthPixels / outMetrics.density));
            this.adView.setAdSize(currentOrientationAnchoredAdaptiveBannerAdSize);
            this.adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            final AdRequest build = new AdRequest.Builder().build();
            this.adView.setAdListener(new SettingAdListener(this));
            this.adView.loadAd(build);
        }
    }
}
