/*
 * Keeps the tab indicator under the pager in step with the swipe, and selects the matching tab
 * once a page is chosen.
 */
package com.zenroro.club.sv.msg.activity;

import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

class FollowPageChangeListener implements ViewPager.OnPageChangeListener {

    final FollowAndFansListActivity activity;

    FollowPageChangeListener(FollowAndFansListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) activity.indicator.getLayoutParams();
        // The left margin is one indicator width, plus three widths per whole page, plus three
        // widths times the swipe fraction. For example, width 40 at position 1 with offset 0.5
        // gives 40 + 120 + 60 = 220 pixels.
        ll.leftMargin = (int) (activity.indicatorWidth + position * activity.indicatorWidth * 3 + activity.indicatorWidth * 3 * positionOffset);
        activity.indicator.setLayoutParams(ll);
    }

    @Override
    public void onPageSelected(int i) {
        activity.selectTab(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
