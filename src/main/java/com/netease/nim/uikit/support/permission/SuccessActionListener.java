/*
 * Lets callers implement only onSuccess; a denial is ignored because onFailed does nothing.
 */
package com.netease.nim.uikit.support.permission;

/**
 * 只关心授权成功的权限回调
 */
public abstract class SuccessActionListener extends ActionListener {
    @Override
    public void onFailed() {
    }
}
