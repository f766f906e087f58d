/*
 * Binds the queue RecyclerView from the sheet layout into PlayQueue.recyclerQueue, throwing if the
 * view is missing or has another type. unbind has an empty body.
 */
package com.gardano.mymusicappseven.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardano.mymusicappseven.R;

/**
 * A binding class for
 * {@link PlayQueue}
 */
public class PlayQueue_ViewBinding implements Unbinder {

    public PlayQueue_ViewBinding(PlayQueue target, View source) {

        target.recyclerQueue = Utils.findRequiredViewAsType(source, R.id.recycle_QueueSong, "field 'recyclerQueue'", RecyclerView.class);

    }

    @Override
    public void unbind() {

    }
}
