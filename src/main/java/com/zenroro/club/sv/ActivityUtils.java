/*
 * Tracks open activities in insertion order so that finishAllActivities can finish every one
 * except the given page. BaseActivity adds a page in onCreate and removes it in onDestroy.
 */
package com.zenroro.club.sv;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的页面栈(BaseActivity维护)
 */
public class ActivityUtils {
    static final List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭除current以外的所有页面
     */
    public static void finishAllActivities(Activity current) {
        // Looping over a copy keeps the loop valid if finishing a page changes the list.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != current) {
                activity.finish();
            }
        }
    }
}
