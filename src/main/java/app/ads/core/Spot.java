/* Plain stand-in for a missing part of the ad SDK whose code was copied into the app; nothing in the app uses it. */
package app.ads.core;

import android.app.Activity;
import android.graphics.Point;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Spot {
    public String spotId;
    public String publisherId;
    public String mediaId;
    public SpotStatus status = SpotStatus.NONE;
    /**
     * adCount is a separate counter from ads; reset clears the list but leaves this number, so the
     * two can differ.
     */
    public int adCount;
    public List<Ad> ads = new ArrayList<>();
    /**
     * It starts at construction time, so errorTime is a real Date even before any error.
     */
    public Date errorTime = new Date();
    public AdCallback callback;
    public AdType type = AdType.INLINE;

    public void setStatus(SpotStatus status) {
        // Only ERROR restamps errorTime, and it does so before the status changes; any other
        // status keeps the last error time.
        if (status == SpotStatus.ERROR) {
            errorTime = new Date();
        }
        this.status = status;
    }

    public void reset() {
        // reset clears ads and returns status to NONE, but keeps errorTime, callback, type and the
        // ids.
        ads.clear();
        status = SpotStatus.NONE;
    }

    public void load() {
    }

    public void show(Activity activity, AdCallback callback, Point position, boolean immersive, ViewGroup container,
                     AdListener listener, AdSettings settings, Boolean forceShow, boolean animated, boolean transparent,
                     boolean cancelable, float scale) {
    }
}
