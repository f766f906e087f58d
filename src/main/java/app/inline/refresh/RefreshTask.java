/*
 * Runs a periodic refresh check for an inline ad view held by weak reference. Each run tests
 * whether the view, its activity and its adapter allow a refresh, and if so sends a refresh
 * request to the manager's handler. It then reschedules itself on the main handler. adViewRef must
 * be set before the first run.
 */
package app.inline.refresh;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.verizon.ads.VASAds;
import com.verizon.ads.inlineplacement.InlineAdView;

import java.lang.ref.WeakReference;

import app.ads.core.ActivityStateManager.ActivityState;
import app.config2.Logger;
import app.ads.core.util.view.ViewUtils;

public class RefreshTask implements Runnable {

    public static final Logger LOG = new Logger(RefreshTask.class.getSimpleName());
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public boolean refreshing;

    public WeakReference<InlineAdView> adViewRef;
    public RefreshManager manager;


    public RefreshTask(RefreshManager manager) {
        this.manager = manager;
    }


    @Override
    public void run() {
        InlineAdView adView = adViewRef.get();

        // A collected view or a failed status check returns before the reschedule at the end, so
        // the periodic cycle stops here.
        if (adView == null)  
            return;
        if (adView.b())
            return;
        
        if (!adView.d())
            return;
        
        if (ViewUtils.getActivity(adView) == null)
            return;
        Activity act = ViewUtils.getActivity(adView);
        
        boolean canRefresh = false;
        
        if (act != null) {
            boolean resumed = VASAds.r.a(act) == ActivityState.RESUMED;
            boolean validAdState = false;
            // With no adapter, validAdState stays false and the refresh is skipped.
            InlineAdAdapter ad = (InlineAdAdapter) adView.e.adapter;
            
            if (ad != null) {
                validAdState =
                    !ad.isBusy() &&
                    !ad.isExpanded();
            }
            
            // All four conditions must hold. For example, a hidden view in a resumed activity is
            // skipped but still rescheduled below.
            canRefresh = validAdState &&
                            adView.isShown() &&
                            resumed &&
                            adView.j;
        }

        if (canRefresh) {
            if (Logger.isLoggable(Log.DEBUG)) {
                String.format("Requesting refresh for ad: %s", adView);
            }
            Handler handler = manager.handler;
            // message 3 asks the manager to refresh this ad
            handler.sendMessage(handler.obtainMessage(3, new RefreshManager.RefreshRequest(adView)));
        } else {
            if (Logger.isLoggable(Log.DEBUG)) {
                String.format("Ad in not is a valid state for refresh, skipping refresh for ad: %s", adView);
            }
        }
        
        // Reschedules whether or not a refresh was sent, reading the view's interval on every run
        // as milliseconds.
        mainHandler.postDelayed(this, adView.getRefreshInterval().intValue());
    }
}
