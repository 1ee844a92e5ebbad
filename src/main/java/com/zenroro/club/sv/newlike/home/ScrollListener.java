/*
 * Scroll listener that toggles the fragment's second skill list. Scrolling up hides it; scrolling
 * down shows it only once the header has scrolled past a computed offset.
 */
package com.zenroro.club.sv.newlike.home;

import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

class ScrollListener implements LRecyclerView.LScrollListener {
    final NewLikeRecommendFragment fragment;

    ScrollListener(NewLikeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(int state) {
    }

    @Override
    public void b() {
    }

    @Override
    public void a() {
    }

    @Override
    public void onScrolled(int dx, int dy) {
        if (dy < 0) {
            // 向上滚动，隐藏技能
            fragment.skillListView2.setVisibility(View.INVISIBLE);
        } else {
            // 向下滚动，滚过头部后显示技能
            fragment.scrollOffset = fragment.headerView.getHeight() - fragment.skillListView.getHeight()- ScreenUtil.dip2px(11.0F);
            // Both the scroll step dy and the header's scrolled-out distance (−top) must reach the
            // offset; visibility is set only when it actually changes.
            if (dy>= fragment.scrollOffset && -fragment.headerView.getTop() >= fragment.scrollOffset) {
                if (fragment.skillListView2.getVisibility() != View.VISIBLE) {
                    fragment.skillListView2.setVisibility( View.VISIBLE);

                }
            }else{
                if (fragment.skillListView2.getVisibility() != View.INVISIBLE) {
                    fragment.skillListView2.setVisibility( View.INVISIBLE);

                }
            }
        }
    }
}
