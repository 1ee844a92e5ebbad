/*
 * Result callback for AndPermissionCheck: onSuccess when every requested permission is granted,
 * onFailed otherwise.
 */
package com.netease.nim.uikit.support.permission;

/**
 * 权限申请结果
 */
public abstract class ActionListener {
    public abstract void onSuccess();

    public abstract void onFailed();
}
