/*
 * Sets up process-wide work when the application starts: it registers a battery receiver, then
 * starts the push SDK with a pre-initialisation on the calling thread and the full initialisation
 * on a new background thread.
 */
package com.lorbevel.clientapp;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;

import com.lorbevel.clientapp.device.BatteryBroadcastReceiver;
import com.umeng.commonsdk.UMConfigure;

import push.PushHelper;

public class MyApp extends Application {

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }



    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(new BatteryBroadcastReceiver(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        initThirdPartySdks();
    }

    private void initThirdPartySdks()
    {
        //初始化友盟推送
        UMConfigure.setLogEnabled(true);
        // preInit returns before the thread is started, so it always completes before init begins.
        PushHelper.preInit(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                PushHelper.init(getApplicationContext());
            }
        }).start();
    }

}
