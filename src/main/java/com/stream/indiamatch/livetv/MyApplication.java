/*
 * At process start, builds an AppOpenManager with the application; no reference to it is kept
 * here.
 */
package com.stream.indiamatch.livetv;

import android.app.Application;

import com.stream.indiamatch.livetv.myclass.AppOpenManager;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new AppOpenManager(this);
    }
}
