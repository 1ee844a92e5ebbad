/*
 * Routes the location-permission result for NewLikeFragment2: a grant starts locateUser(), and a
 * refusal calls setHomeBottomVisible(false).
 */
package com.zenroro.club.sv.newlike.home;

import com.netease.nim.uikit.support.permission.ActionListener;

class LocationPermissionListener extends ActionListener {
    final NewLikeFragment2 owner;

    LocationPermissionListener(NewLikeFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onFailed() {
       owner.setHomeBottomVisible(false);
    }

    @Override
    public void onSuccess() {
       owner.locateUser();
    }
}
