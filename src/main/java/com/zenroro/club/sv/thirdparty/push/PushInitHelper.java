/*
 * Binds the push SDK alias to the stored uid as a string; when no uid is stored, the alias is "0".
 */
package com.zenroro.club.sv.thirdparty.push;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.zenroro.club.sv.user.manager.UserManager;

/**
 * 推送初始化：个推别名绑定为登录用户的uid
 */
public class PushInitHelper {

    public static void init(Context context) {
        PushManager.getInstance().bindAlias(context, "" + UserManager.getInstance().getUid());
    }
}
