/*
 * On each received broadcast, starts ArchiveManager with the application instance and 1997
 * whenever MediaUtils reports a network connection.
 */
package com.gardano.mymusicappseven.service.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gardano.mymusicappseven.app.MyApplication;

import app.model.manager.MediaUtils;
import app.archive.ArchiveManager;

public class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (MediaUtils.isNetworkConnected(context)) {
            ArchiveManager.start(MyApplication.instance, 1997);
        }
    }
}
