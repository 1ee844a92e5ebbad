/*
 * Application subclass that stores the application Context in a static field during onCreate,
 * before initialising NIMClient. getContext returns null until then.
 */
package com.zenroro.club.sv.app;

import android.app.Application;
import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;

/**
 * 应用入口，保存全局Context
 */
public class AppContext extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        NIMClient.init(this);
    }

    public static Context getContext() {
        return context;
    }
}
