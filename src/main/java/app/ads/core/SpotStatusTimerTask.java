/*
 * A timer task that goes through every spot each time it runs. For a spot in START, it reloads
 * each ad whose status allows it: WAITING ads whose wait has passed, NONE, LOADED and CLOSED ads,
 * and failed ads once 60 seconds have passed since their errorTime. Ads that are SHOWING, LOADING,
 * CACHED or DESTROY are left alone. A spot in ERROR is set back to NONE and loaded again once 60
 * seconds have passed since its own errorTime. Spots in every other status are skipped.
 */
package app.ads.core;

import android.content.Context;

import app.config2.ConfigLogger;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TimerTask;

/**
 * Spot Configuration check task.
 *
 * Check each ads status and keep available ads stored on each configuration.
 */
public final class SpotStatusTimerTask extends TimerTask {
    public final SpotManager manager;

    @Override
    public final void run() {

        ConfigLogger.debug(null);

        for (Map.Entry<String, Spot> entry : manager.spots.entrySet()) {

            new StringBuilder().append("Spot status:").append(entry.getValue().status).append(" on spot:").append(entry.getValue().spotId).toString();

            ConfigLogger.debug(null);

            switch (entry.getValue().status) {
                case NONE:
                    break;

                case LOADING:
                    break;

                case START: {
                    Spot spot = entry.getValue();
                    Context context = manager.context;


                    // available counts only WAITING ads whose wait has not yet ended; it is used
                    // only in the debug message after the loop.
                    int available = 0;

                    if (spot.adCount == 0 || spot.status == SpotStatus.STOP || spot.status == SpotStatus.ERROR)
                        break;
                    // One Calendar is shared by every ad; setTime overwrites it before each add,
                    // so no offset carries over from one ad to the next.
                    final Calendar calendar = Calendar.getInstance();
                    for (Ad ad : spot.ads) {

                        new StringBuilder().append("ad status:").append(ad.status).append(" on spot:").append(spot.spotId).toString();

                        ConfigLogger.debug(null);

                        boolean execute;
                        switch (ad.status) {
                            case WAITING:
                                // Date.compareTo is positive only when now is strictly after
                                // waitUntil, so an ad whose wait ends exactly now stays waiting
                                // until a later run.
                                if (new Date().compareTo(ad.waitUntil) > 0)
                                    execute = true;
                                else {
                                    ++available;
                                    execute = false;
                                }
                                break;
                            case NONE:
                            // These three statuses lead to ad.load on this run with no time check.
                            case LOADED:
                            case CLOSED:
                                execute = true;
                                break;

                            case FAILED:
                            case ERROR:
                                // For example, an errorTime of 10:00:00 plus 60 seconds gives
                                // 10:01:00; a run at 10:00:59, or at exactly 10:01:00, skips the
                                // retry, and a run at 10:01:01 reloads the ad.
                                calendar.setTime(ad.errorTime);
                                calendar.add(Calendar.SECOND, 60);
                                if (new Date().compareTo(calendar.getTime()) > 0)
                                    execute = true;
                                else {
                                    execute = false;

                                    new StringBuilder().append("Error retry not reach time. on spot:").append(spot.spotId).toString();

                                    ConfigLogger.debug(null);

                                }
                                break;

                            case RETRY_WAIT:
                                // RETRY_WAIT uses the same 60-second rule as FAILED and ERROR, but
                                // logs nothing when it is too early.
                                calendar.setTime(ad.errorTime);
                                calendar.add(Calendar.SECOND, 60);
                                if (new Date().compareTo(calendar.getTime()) > 0)
                                    execute = true;
                                else
                                    execute = false;
                                break;

                            case SHOWING:
                            case LOADING:
                            case CACHED:
                            case DESTROY:
                            default:
                                execute = false;
                        }

                        if (execute)
                            ad.load(spot);
                    }
                    new StringBuilder().append("available ad:").append(available).append("/").append(spot.adCount).append(" on spot:").append(spot.spotId).toString();
                    ConfigLogger.debug(null);
                }
                break;

                case STOP:
                    break;

                case PAUSE:
                    break;

                case ERROR: {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(entry.getValue().errorTime);
                    calendar.add(Calendar.SECOND, 60);
                    // The check uses the spot's own errorTime, so a spot that failed 30 seconds
                    // ago stays in ERROR on this run and is reset and loaded on a run after the
                    // 60-second mark.
                    if (new Date().compareTo(calendar.getTime()) > 0) {
                        entry.getValue().setStatus(SpotStatus.NONE);
                        entry.getValue().load();
                    } else {
                        new StringBuilder().append("Error retry not reach time. on spot:").append(entry.getValue().spotId).toString();

                        ConfigLogger.debug(null);

                    }
                }
                break;

                default:
                    break;
            }
        }
    }

    public SpotStatusTimerTask(SpotManager manager) {
        super();
        this.manager = manager;
    }
}
