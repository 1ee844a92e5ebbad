/*
 * Runnable that asks for coarse and fine location permissions for the recommend fragment, then
 * either starts locating through onLocationReady or hides the fragment's bottom area with
 * setBottomVisible(false) when the request fails.
 */
package com.zenroro.club.sv.newlike.home;

import android.Manifest;

import com.netease.nim.uikit.support.permission.ActionListener;
import com.netease.nim.uikit.support.permission.AndPermissionCheck;

/**
 * 申请定位权限：同意后定位，拒绝时提示开启定位
 */
class LocateTask implements Runnable {
    final NewLikeRecommendFragment fragment;

    LocateTask(NewLikeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Skips the request when the fragment is no longer attached, because the request uses its
        // activity and calls back into it.
        if (!fragment.isAdded()) {
            return;
        }
        AndPermissionCheck.requestPermission(new ActionListener() {
            @Override
            public void onSuccess() {
                fragment.onLocationReady();
            }

            @Override
            public void onFailed() {
                fragment.setBottomVisible(false);
            }
        }, fragment.activityRef.get(), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }
}
