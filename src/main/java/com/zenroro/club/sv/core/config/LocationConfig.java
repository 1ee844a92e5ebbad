/*
 * Singleton over the "location_config" preferences. save writes five ints from the server, and
 * each getter reads one of them back with its own default. Every call reopens the file through
 * PreferenceUtils, so later getters see what save wrote without any copy cached here.
 */
package com.zenroro.club.sv.core.config;

import com.zenroro.club.sv.app.AppContext;
import com.zenroro.club.sv.common.utils.PreferenceUtils;

/**
 * 服务端下发的用户配置，保存在"location_config"配置中
 */
public class LocationConfig {
    private static final LocationConfig instance = new LocationConfig();

    public static LocationConfig getInstance() {
        return instance;
    }

    private PreferenceUtils prefs() {
        return PreferenceUtils.getInstance(AppContext.getContext(), "location_config");
    }

    public void save(int userId, int sex, int bindPhoneFlag, int recommendMode, int uploadLocation) {
        PreferenceUtils prefs = prefs();
        // The values are boxed as Integer, so PreferenceUtils stores them with putInt, which the
        // int casts in the getters rely on.
        prefs.put("uid", userId);
        prefs.put("sex", sex);
        prefs.put("bind_phone", bindPhoneFlag);
        prefs.put("recommend_mode", recommendMode);
        prefs.put("upload_location", uploadLocation);
    }

    public int getUserId() {
        return (int) prefs().get("uid", 0);
    }

    public int getSex() {
        return (int) prefs().get("sex", 0);
    }

    public int getBindPhoneFlag() {
        return (int) prefs().get("bind_phone", 1);
    }

    public int getRecommendMode() {
        return (int) prefs().get("recommend_mode", 0);
    }

    public boolean isLocationUploadEnabled() {
        // With nothing saved, the default of 1 applies, so upload counts as enabled until the
        // server sends another value.
        return (int) prefs().get("upload_location", 1) == 1;
    }
}
