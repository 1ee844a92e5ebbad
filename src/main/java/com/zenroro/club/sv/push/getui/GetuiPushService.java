/*
 * Service with no binding interface, because onBind returns null for every intent.
 */
package com.zenroro.club.sv.push.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推推送服务
 */
public class GetuiPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
