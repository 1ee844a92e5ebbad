/*
 * Callers subclass this with a response class; HttpClient reads clazz to parse the body and then
 * calls exactly one of the two methods.
 */
package com.zenroro.club.sv.common.net;

/**
 * 请求回调，返回内容按构造时给定的类解析
 */
public abstract class ResponseCallback {
    final Class clazz;

    public ResponseCallback(Class clazz) {
        this.clazz = clazz;
    }

    public abstract void onSuccess(HttpBaseResponse response);

    public abstract void onFailure(Throwable error);
}
