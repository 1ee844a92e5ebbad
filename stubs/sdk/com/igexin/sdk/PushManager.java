/* Stand-in for Getui's PushManager (Getui is not to be had here): records what the app registers, starts nothing remote. */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager instance = new PushManager();
    public Class<?> pushService, intentService;
    public String alias;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<?> service) {
        pushService = service;
    }

    public void registerPushIntentService(Context context, Class<?> service) {
        intentService = service;
    }

    public boolean bindAlias(Context context, String alias) {
        this.alias = alias;
        return true;
    }
}
