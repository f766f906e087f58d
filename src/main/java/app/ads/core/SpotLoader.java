/*
 * When run, creates one WebViewAd for each of the spot state's adCount slots, starts loading it,
 * and adds it to the state's ads list. If an ad throws AdException, the error code goes to the
 * state's callback, that ad is not added, and the loop continues. After the loop the state is set
 * to START whatever happened.
 */
package app.ads.core;

import app.config2.ConfigLogger;

/**
 * Spot request sender to pre-load ads.
 */
public final class SpotLoader implements Runnable {
    public final SpotLoadingTask owner;

    // ads wake-up requests
    @Override
    public final void run() {
        if (owner.spotState.adCount > 0) {
            // A zero or negative adCount skips the loop, so the state goes straight to START.
            for (int i = 0; owner.spotState.adCount > i; ++i) {
                WebViewAd ad = null;
                try {


                    new StringBuilder().append("spot id : ").append(owner.spotState.spotId).toString();

                    ConfigLogger.debug(null);

                    ad = new WebViewAd(owner.spot, SpotManager.instance.context, owner.spotState.callback, true);
                    ad.load(owner.spot);
                    // add to spot list
                    owner.spotState.ads.add(ad);
                } catch (AdException e) {
                    owner.spotState.callback.onError(e.code);
                }
            }
        }

        // create state lock
        synchronized (this) {
            owner.spotState.setStatus(SpotStatus.START);
        }
    }

    public SpotLoader(SpotLoadingTask task) {
        owner = task;
    }
}
