/*
 * Implementers receive the selected tab's position, a scroll-to-top request and a data refresh
 * request.
 */
package com.zenroro.club.sv.newlike.home;

/**
 * 首页推荐子页面，由NewLikeFragment转发调用
 */
public interface RecommendPageListener {
    void onTabSelected(int position);

    void scrollToTop();

    void refreshData();
}
