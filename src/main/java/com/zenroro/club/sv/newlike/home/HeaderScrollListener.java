/*
 * Shows or hides the owner's pinned skill grid (skillView2) from scroll events on the owner's
 * LRecyclerView, and stores the threshold it computes in the owner's scrollOffset field, which
 * other code then reads.
 */
package com.zenroro.club.sv.newlike.home;

import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

class HeaderScrollListener implements LRecyclerView.LScrollListener {
    final NewLikeFragment2 owner;

    HeaderScrollListener(NewLikeFragment2 owner) {
       this.owner = owner;
    }

    // shows the pinned skill grid once the header has scrolled past it
    @Override
    public void onScrolled(int distanceX, int distanceY) {
        // A negative distanceY hides the pinned grid at once and leaves scrollOffset unchanged.
        if (distanceY < 0) {
           owner.skillView2.setVisibility(View.INVISIBLE);
        } else {
           // The threshold is the header height minus the skill grid height minus 11 dp. For
           // example, a 600 px header, a 200 px grid and 33 px for 11 dp give 367.
           owner.scrollOffset = owner.topView.getHeight() - owner.skillView.getHeight() - ScreenUtil.dip2px(11.0f);
            // The grid stays hidden while either the scroll delta or the header's upward shift
            // (-getTop()) is below the threshold.
            if (distanceY < owner.scrollOffset || (-owner.topView.getTop()) < owner.scrollOffset) {
                owner.skillView2.setVisibility(View.INVISIBLE);
            } else {
                owner.skillView2.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void b() {
    }

    @Override
    public void onScrollStateChanged(int state) {
    }

    @Override
    public void a() {
    }
}
