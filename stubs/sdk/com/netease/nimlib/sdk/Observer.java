/* Stand-in for NetEase IM's Observer (the SDK is not to be had here). */
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
