/*
 * Read-only banner data. RollHeaderBannerView displays the title and hands the whole Banner to its
 * click listener.
 */
package com.zenroro.club.sv.bean;

/**
 * 轮播图：title显示，key/value为点击跳转
 */
public class Banner {
    private String title;
    private String key;
    private String value;

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
