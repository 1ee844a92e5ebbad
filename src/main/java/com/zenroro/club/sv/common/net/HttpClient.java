/*
 * Sends form POSTs through one shared AsyncHttpClient and turns the text reply into the response
 * class named by the callback. A successful HTTP reply is parsed with Gson into callback.clazz and
 * handed to onSuccess. Transport errors, error statuses, unparsable bodies and empty bodies all go
 * to onFailure, so a caller gets exactly one of the two calls. Checking the envelope's result code
 * is left to each callback.
 */
package com.zenroro.club.sv.common.net;

import android.content.Context;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * POST请求，结果在调用线程(主线程)回调
 */
public class HttpClient {
    /**
     * Static, so all requests share one client, with its connection and thread pools; only the
     * per-request HttpContext differs.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient() {
        /**
         * 每个请求用自己的上下文(共用的只作父级)：共用时并发的请求会读到别的请求已释放的连接，
         * 报"Connection has been shut down"
         */
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient httpClient, HttpContext httpContext,
                HttpUriRequest request, String contentType, ResponseHandlerInterface handler, Context context) {
            return super.newAsyncHttpRequest(httpClient, new BasicHttpContext(httpContext), request, contentType, handler, context);
        }
    };

    public static void post(String url, RequestParams params, final ResponseCallback callback) {
        client.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                HttpBaseResponse response;
                try {
                    // The cast is inside the try, so a clazz that is not an HttpBaseResponse
                    // subclass ends in onFailure as a ClassCastException, just as malformed JSON
                    // does.
                    response = (HttpBaseResponse) new Gson().fromJson(body, callback.clazz);
                } catch (RuntimeException e) {
                    callback.onFailure(e);
                    return;
                }
                // Gson returns null for an empty body instead of throwing, hence this separate
                // check.
                if (response == null) {
                    callback.onFailure(new IllegalStateException("empty body"));
                } else {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
                callback.onFailure(error);
            }
        });
    }
}
