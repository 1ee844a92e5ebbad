/* Stand-in for NetEase IM's RequestCallbackWrapper (the SDK is not to be had here). */
package com.netease.nimlib.sdk;

public abstract class RequestCallbackWrapper<T> {
    public abstract void onResult(int code, T result, Throwable exception);
}
