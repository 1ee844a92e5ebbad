/*
 * Computes the current day's local midnight in milliseconds.
 */
package com.netease.nim.uikit.common.util.sys;

import java.util.Calendar;

/**
 * 时间工具
 */
public class TimeUtil {

    /**
     * @return 今天0点的毫秒时间
     */
    public static long getTodayStartTime() {
        // Calendar.getInstance uses the default time zone and the current instant. Zeroing hour,
        // minute, second and millisecond keeps the date, so 15:42:10.123 becomes 00:00:00.000 of
        // the same day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
