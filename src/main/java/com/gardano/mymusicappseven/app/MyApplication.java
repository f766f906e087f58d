/*
 * Runs once when the process starts. It keeps the Application in a static field, registers a
 * ConnectivityReceiver for connectivity-change broadcasts and sets up OneSignal. A failure while
 * registering is only printed, so OneSignal setup still runs.
 */
package com.gardano.mymusicappseven.app;

import android.app.Application;
import android.content.IntentFilter;

import com.gardano.mymusicappseven.service.network.ConnectivityReceiver;
import com.onesignal.OneSignal;

public class MyApplication extends Application {

    public ConnectivityReceiver connectivityReceiver;

    public static Application instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is assigned before the other steps, so code reached during them can already
        // read it.
        instance =this;

        try {
            final IntentFilter intentF = new IntentFilter();
            intentF.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            if (connectivityReceiver==null){
                connectivityReceiver=new ConnectivityReceiver();
            }
            registerReceiver(connectivityReceiver, intentF);

        }catch (Exception e){
            e.printStackTrace();
        }
        // setLogLevel sends verbose OneSignal logs to logcat and shows no on-screen alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        // OneSignal Initialization
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
    }
}
