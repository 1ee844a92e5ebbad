/*
 * Callback that UserInfoObservable.update invokes with a one-element list holding the account
 * whose name changed.
 */
package com.netease.nim.uikit.api.model.user;

import java.util.List;

/**
 * 用户资料变更观察者
 */
public interface UserInfoObserver {
    void onUserInfoChanged(List<String> accounts);
}
