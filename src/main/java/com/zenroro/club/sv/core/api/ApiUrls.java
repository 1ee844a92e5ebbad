/*
 * Joins a base URL and a path by plain concatenation, reading both the system property and the
 * resource again on every call.
 */
package com.zenroro.club.sv.core.api;

import com.hj.cat.chat.R;
import com.zenroro.club.sv.app.AppContext;

/**
 * 接口地址：基础地址取字符串资源api_base_url，系统属性api.base.url可覆盖
 */
public class ApiUrls {

    public static String getUrl(String path) {
        String base = System.getProperty("api.base.url");
        if (base == null) {
            base = AppContext.getContext().getString(R.string.api_base_url);
        }
        // No slash is inserted, so paths must begin with "/", as in base + "/h5/guide/license".
        return base + path;
    }

    public static String getPrivacyUrl() {
        return getUrl("/h5/guide/license");
    }
}
