/*
 * Toast helpers plus the parameter map that the request code here starts from. showMessage uses
 * the application context, and showToast does nothing when the context is null.
 */
package com.zenroro.club.sv.util;

import android.content.Context;
import android.widget.Toast;

import com.zenroro.club.sv.app.AppContext;
import com.zenroro.club.sv.user.manager.UserManager;

import java.util.HashMap;

/**
 * 提示与公共请求参数
 */
public class ToastUtils {

    /**
     * 每个请求都带的参数：登录用户的uid和token、渠道、版本
     */
    public static HashMap<String, String> getCommonParams() {
        UserManager user = UserManager.getInstance();
        HashMap<String, String> params = new HashMap<>();
        // Builds a fresh map on every call, so callers can add their own keys without affecting
        // other requests; version is always "1".
        params.put("uid", "" + user.getUid());
        params.put("token", user.getToken());
        params.put("channel", user.getChannel());
        params.put("version", "1");
        return params;
    }

    public static void showToast(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showMessage(String msg) {
        showToast(AppContext.getContext(), msg);
    }
}
