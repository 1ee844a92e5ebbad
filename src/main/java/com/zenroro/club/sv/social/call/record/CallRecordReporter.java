/*
 * Posts one call record to /social/im/call_record: the common parameters plus the other account,
 * type, status, call id and duration, all sent as strings. The outcome is only logged. A result
 * other than 1 logs the server message, and a failure logs the exception, with nothing shown to
 * the user.
 */
package com.zenroro.club.sv.social.call.record;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClient;
import com.zenroro.club.sv.common.net.ResponseCallback;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.core.api.ApiUrls;
import com.zenroro.club.sv.util.ToastUtils;

import java.util.HashMap;

/**
 * 上报通话记录
 */
public class CallRecordReporter {

    public static void report(String account, int type, int status, String callId, int duration) {
        HashMap<String, String> params = ToastUtils.getCommonParams();
        params.put("touid", account);
        // Numbers become strings by concatenation with "" because the parameter map holds only
        // strings.
        params.put("type", "" + type);
        params.put("status", "" + status);
        params.put("callid", callId);
        params.put("duration", "" + duration);
        HttpClient.post(ApiUrls.getUrl("/social/im/call_record"), new RequestParams(params), new ResponseCallback(HttpBaseResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (response.getResult() != 1) {
                    AppLogger.getInstance().error("call_record: " + response.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                AppLogger.getInstance().logException(error);
            }
        });
    }
}
