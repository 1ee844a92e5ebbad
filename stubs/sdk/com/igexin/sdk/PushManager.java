/* Stand-in for Getui's PushManager (Getui is not to be had here): there is no Getui service, so nothing is started or bound. */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<?> service) {
    }

    public void registerPushIntentService(Context context, Class<?> service) {
    }

    public boolean bindAlias(Context context, String alias) {
        return false;
    }
}
