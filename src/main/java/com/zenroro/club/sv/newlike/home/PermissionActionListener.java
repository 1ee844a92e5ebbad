/*
 * Routes the outcome of a permission request to RecommendFragment: denial calls
 * updateHomeTabs(false), and approval calls onLocationPermitted.
 */
package com.zenroro.club.sv.newlike.home;

import com.netease.nim.uikit.support.permission.ActionListener;

class PermissionActionListener extends ActionListener {
    final RecommendFragment homeFragment;

    PermissionActionListener(RecommendFragment recommendFragment) {
        this.homeFragment = recommendFragment;
    }

    @Override
    public void onFailed() {
        // This passes false, whereas a failed location fix passes true.
        this.homeFragment.updateHomeTabs(false);
    }

    @Override
    public void onSuccess() {
        this.homeFragment.onLocationPermitted();
    }
}
