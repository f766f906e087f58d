/*
 * Full-screen callback for the main screen's interstitial. Whether the ad is dismissed or fails to
 * show, it opens the screen picked by the main fragment's pendingAdTarget: 1004 search, 1001 all
 * downloads, 1002 local and 1003 settings. When the ad is shown, it calls UpdateTimer.markUpdated.
 * The callback reaches the fragment through the load callback that created it.
 */
package app.search;

import com.gardano.mymusicappseven.activity.MainActivity;
import com.gardano.mymusicappseven.fragment.AllDownloadFragment;
import com.gardano.mymusicappseven.fragment.LocalFragment;
import com.gardano.mymusicappseven.fragment.MainFragment;
import com.gardano.mymusicappseven.fragment.SettingFragment;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.download.UpdateTimer;

public class MainFullScreenCallback extends FullScreenContentCallback {
    public final MainInterstitialCallback owner;

    public MainFullScreenCallback(MainInterstitialCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MainFragment main = owner.fragment;
        // pendingAdTarget is read when the ad closes, so it must be set before the ad is shown; a
        // code outside 1001 to 1004 opens nothing.
        switch (main.pendingAdTarget) {
            case 1004:
                ((MainActivity) main.context).showFragment(new SearchFragment(), "SearchFragment");
                break;
            case 1001:
                ((MainActivity) main.context).showFragment(new AllDownloadFragment(), "AllDownloadFragment");
                break;
            case 1002:
                ((MainActivity) main.context).showFragment(LocalFragment.newInstance(), "LocalFragment");
                break;
            case 1003:
                ((MainActivity) main.context).showFragment(SettingFragment.newInstance(), "SettingFragment");
                break;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MainFragment main = owner.fragment;
        // Same mapping as on dismissal, so a failed show still reaches the requested screen.
        switch (main.pendingAdTarget) {
            case 1004:
                ((MainActivity) main.context).showFragment(new SearchFragment(), "SearchFragment");
                break;
            case 1001:
                ((MainActivity) main.context).showFragment(new AllDownloadFragment(), "AllDownloadFragment");
                break;
            case 1002:
                ((MainActivity) main.context).showFragment(LocalFragment.newInstance(), "LocalFragment");
                break;
            case 1003:
                ((MainActivity) main.context).showFragment(SettingFragment.newInstance(), "SettingFragment");
                break;
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        UpdateTimer.markUpdated();
    }
}
