/*
 * Handles the push-settings reply for HomeActivity: on result 1, each entry of the data map is
 * written to "push_settings" as a boolean under its own key.
 */
package com.zenroro.club.sv.home.activity;

import com.zenroro.club.sv.bean.http.MsgPushResponse;
import com.zenroro.club.sv.common.utils.PreferenceUtils;

import java.util.Map;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.ResponseCallback;

/**
 * Stores each push switch in "push_settings".
 */
class PushSettingsCallback extends ResponseCallback {
    final HomeActivity owner;

    PushSettingsCallback(HomeActivity owner, Class c) {
        super(c);
        this.owner = owner;
    }

    @Override
    public void onFailure(Throwable error) {
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            PreferenceUtils settings = PreferenceUtils.getInstance(owner, "push_settings");
            for (Map.Entry<String, Integer> e : ((MsgPushResponse) response).getData().entrySet()) {
                // Only 1 maps to true; 0 or any other number stores false, so an entry of 1 stores
                // true and an entry of 2 stores false.
                settings.put(e.getKey(), e.getValue() == 1);
            }
        }
    }
}
