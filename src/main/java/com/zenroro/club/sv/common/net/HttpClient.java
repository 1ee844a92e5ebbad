package com.zenroro.club.sv.common.net;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * POST请求，结果在调用线程(主线程)回调
 */
public class HttpClient {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static void post(String url, RequestParams params, final ResponseCallback callback) {
        client.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                HttpBaseResponse response;
                try {
                    response = (HttpBaseResponse) new Gson().fromJson(body, callback.clazz);
                } catch (RuntimeException e) {
                    callback.onFailure(e);
                    return;
                }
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
