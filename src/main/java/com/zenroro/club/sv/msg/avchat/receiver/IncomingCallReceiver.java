/*
 * Lazily created, app-wide receiver for the incoming-call broadcast. getInstance creates and
 * registers it on first use. release unregisters it and clears the singleton, so the next
 * getInstance registers a fresh one. Each broadcast passes its "account" extra to
 * AVChatHelper.start.
 */
package com.zenroro.club.sv.msg.avchat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.zenroro.club.sv.app.AppContext;
import com.zenroro.club.sv.call.helper.AVChatHelper;

/**
 * 来电广播(ACTION，extra "account"为来电方)，交给AVChatHelper
 */
public class IncomingCallReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.hj.cat.chat.INCOMING_CALL";
    private static IncomingCallReceiver instance;

    public static IncomingCallReceiver getInstance() {
        if (instance == null) {
            instance = new IncomingCallReceiver();
            // 只收本应用的来电广播：API 33起注册时须声明不导出
            if (Build.VERSION.SDK_INT >= 33) {
                // From API 33 on, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out;
                // earlier versions use the two-argument overload.
                AppContext.getContext().registerReceiver(instance, new IntentFilter(ACTION), Context.RECEIVER_NOT_EXPORTED);
            } else {
                AppContext.getContext().registerReceiver(instance, new IntentFilter(ACTION));
            }
        }
        return instance;
    }

    /**
     * Only valid while registered: a second call without an intervening getInstance makes
     * unregisterReceiver throw IllegalArgumentException.
     */
    public void release() {
        AppContext.getContext().unregisterReceiver(this);
        instance = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AVChatHelper.getInstance().start(intent.getStringExtra("account"));
    }
}
