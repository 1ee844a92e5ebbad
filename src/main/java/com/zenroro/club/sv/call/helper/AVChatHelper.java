/*
 * Process-wide singleton that records whether a call is in progress: start stores the peer
 * account, stop clears it, and isActive is true only between the two.
 */
package com.zenroro.club.sv.call.helper;

import android.content.Context;

/**
 * 进行中的来电
 */
public class AVChatHelper {
    private static final AVChatHelper instance = new AVChatHelper();
    private String account;

    public static AVChatHelper getInstance() {
        return instance;
    }

    public void start(String account) {
        this.account = account;
    }

    public boolean isActive() {
        return account != null;
    }

    public void stop(Context context) {
        account = null;
    }
}
