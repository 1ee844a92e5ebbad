/*
 * Singleton over the user_info preferences. Every getter reads through prefs, with defaults for
 * missing keys: uid 0, an empty token, channel "official" and false flags. A user counts as logged
 * in when the token is non-empty, and logout clears the whole file.
 */
package com.zenroro.club.sv.user.manager;

import android.text.TextUtils;

import com.zenroro.club.sv.app.AppContext;
import com.zenroro.club.sv.common.utils.PreferenceUtils;

/**
 * 登录用户的状态，保存在"user_info"配置中
 */
public class UserManager {
    /**
     * Thirty minutes in milliseconds: 30 * 60 * 1000 = 1,800,000.
     */
    private static final long REFRESH_INTERVAL = 30 * 60 * 1000L;
    private static final UserManager instance = new UserManager();

    public static UserManager getInstance() {
        return instance;
    }

    private PreferenceUtils prefs() {
        return PreferenceUtils.getInstance(AppContext.getContext(), "user_info");
    }

    public int getUid() {
        return (int) prefs().get("uid", 0);
    }

    public String getToken() {
        return (String) prefs().get("token", "");
    }

    public String getChannel() {
        return (String) prefs().get("channel", "official");
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    public boolean hasHmsToken() {
        return !TextUtils.isEmpty((String) prefs().get("hms_token", ""));
    }

    public boolean needsUpdateCheck() {
        return (boolean) prefs().get("hms_update_check", false);
    }

    /**
     * 距上次检查用户信息超过30分钟
     */
    public boolean needsRefresh() {
        // A missing last_check_time reads as 0, so the first call returns true; for example, a
        // check made 1,900,000 ms ago exceeds 1,800,000 and also returns true.
        return System.currentTimeMillis() - (long) prefs().get("last_check_time", 0L) > REFRESH_INTERVAL;
    }

    public void setLastCheckTime(long time) {
        prefs().put("last_check_time", time);
    }

    public boolean isFashionMode() {
        return (boolean) prefs().get("fashion_mode", false);
    }

    public void logout() {
        prefs().clear();
    }
}
