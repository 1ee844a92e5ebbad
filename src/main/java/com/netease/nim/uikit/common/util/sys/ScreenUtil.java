/*
 * Converts dp to pixels using the app's display density and rounds to the nearest pixel: 10 dp at
 * density 2.75 gives 27.5 + 0.5, which truncates to 28 px. It needs AppContext.onCreate to have
 * run.
 */
package com.netease.nim.uikit.common.util.sys;

import com.zenroro.club.sv.app.AppContext;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtil {

    public static int dip2px(float dipValue) {
        float density = AppContext.getContext().getResources().getDisplayMetrics().density;
        return (int) (dipValue * density + 0.5f);
    }
}
