/*
 * Redraws the whole chat list whenever any user's profile changes. The list of changed accounts is
 * not used to limit the refresh.
 */
package com.zenroro.club.sv.msg.activity;

import com.netease.nim.uikit.api.model.user.UserInfoObserver;

import java.util.List;

class UserInfoChangeObserver implements UserInfoObserver{
    final EasyChatActivity activity;

    UserInfoChangeObserver(EasyChatActivity activity) {
        this.activity = activity;
    }

    /**
     * 用户资料变更
     */
    @Override
    public void onUserInfoChanged(List<String> accounts) {
        activity.refreshList();
    }
}
