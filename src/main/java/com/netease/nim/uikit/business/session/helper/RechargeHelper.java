/*
 * Runs the balance check before a call. aVChatCheck shows the given loading dialog and posts the
 * target account, call type and source along with the common parameters. It then hands the parsed
 * ImCheckResponse, or null on failure, to the listener. setRechargeResultListener must be called
 * before aVChatCheck, because both outcomes call the listener directly.
 */
package com.netease.nim.uikit.business.session.helper;

import android.app.Activity;

import com.loopj.android.http.RequestParams;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.zenroro.club.sv.base.ui.view.loading.LoadingDialog;
import com.zenroro.club.sv.bean.http.ImCheckResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClient;
import com.zenroro.club.sv.common.net.ResponseCallback;
import com.zenroro.club.sv.core.api.ApiUrls;
import com.zenroro.club.sv.util.ToastUtils;

import java.util.HashMap;

/**
 * 通话前的余额检查
 */
public class RechargeHelper {

    public interface RechargeResultListener {
        /** response为null表示没有回复 */
        void result(HttpBaseResponse response);
    }

    private RechargeResultListener listener;

    public void setRechargeResultListener(RechargeResultListener listener) {
        this.listener = listener;
    }

    public void aVChatCheck(Activity activity, final LoadingDialog dialog, String account, AVChatType type, int source) {
        dialog.show();
        HashMap<String, String> params = ToastUtils.getCommonParams();
        params.put("touid", account);
        // type.getValue() is sent as its decimal string, the same way as source.
        params.put("type", "" + type.getValue());
        params.put("source", "" + source);
        HttpClient.post(ApiUrls.getUrl("/social/im/avchat_check"), new RequestParams(params), new ResponseCallback(ImCheckResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response) {
                // Both paths dismiss the dialog before reporting, so it closes whatever the
                // outcome.
                dialog.dismiss();
                listener.result(response);
            }

            @Override
            public void onFailure(Throwable error) {
                dialog.dismiss();
                listener.result(null);
            }
        });
    }
}
