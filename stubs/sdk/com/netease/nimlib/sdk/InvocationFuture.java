/* Stand-in for NetEase IM's InvocationFuture (the SDK is not to be had here). */
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    /**
     * Takes only a RequestCallbackWrapper in this stub, whereas the SDK's setCallback takes any
     * RequestCallback.
     */
    void setCallback(RequestCallbackWrapper<T> callback);
}
