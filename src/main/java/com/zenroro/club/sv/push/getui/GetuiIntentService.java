/*
 * Service that supports no binding, because onBind returns null for every intent.
 */
package com.zenroro.club.sv.push.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推消息接收服务
 */
public class GetuiIntentService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
