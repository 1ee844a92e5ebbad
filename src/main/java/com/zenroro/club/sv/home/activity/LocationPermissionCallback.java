/*
 * Permission result handler for HomeActivity: success calls requestLocation, and failure calls
 * checkPositionPermission(true, false).
 */
package com.zenroro.club.sv.home.activity;

import com.netease.nim.uikit.support.permission.ActionListener;

/**
 * Granted permission locates once; denial shows the position-permission dialog.
 */
class LocationPermissionCallback extends ActionListener {
    final HomeActivity owner;

    LocationPermissionCallback(HomeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onFailed() {
        owner.checkPositionPermission(true, false);
    }

    @Override
    public void onSuccess() {
        owner.requestLocation();
    }
}
