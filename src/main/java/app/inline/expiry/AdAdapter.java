package app.inline.expiry;

import android.content.Context;

import app.ads.core.Adapter;

/**
 * Adapter contract for expiring placements. ExpirationTimer calls release() on it when the
 * placement's ad expires.
 */
public interface AdAdapter extends Adapter {

    void prepare();

    void load(Context context, int timeoutMillis, LoadCallback callback);

    /**
     * Callback passed to a load call.
     */
    interface LoadCallback {

    }

    /**
     * Listener set on the adapter.
     */
    interface Listener {

    }

    /**
     * @param context the host context
     */
    void initialize(Context context);

    /**
     * Method to release the resources associated with this adapter
     */
    void release();

    /**
     * Sets the listener
     */
    void setListener(Listener listener);

}
