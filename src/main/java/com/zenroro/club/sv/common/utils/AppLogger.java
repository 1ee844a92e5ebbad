/*
 * Singleton wrapper over android.util.Log that tags every message "club" unless the caller gives
 * its own tag.
 */
package com.zenroro.club.sv.common.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class AppLogger {
    private static final String TAG = "club";
    private static final AppLogger instance = new AppLogger();

    public static AppLogger getInstance() {
        return instance;
    }

    public void debug(String msg) {
        Log.d(TAG, msg);
    }

    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void info(String msg) {
        Log.i(TAG, msg);
    }

    public void error(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * Uses the same level and tag as info.
     */
    public void log(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * Passes the throwable to Log.e, so its stack trace is logged under the message "exception".
     */
    public void logException(Throwable e) {
        Log.e(TAG, "exception", e);
    }
}
