/*
 * Reports the outcome of a chat-setting change. A response with result 1 is silent, any other
 * result shows the server's own message, and a network failure shows the generic network-failure
 * text.
 */
package com.zenroro.club.sv.msg.activity;

import com.hj.cat.chat.R;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.ResponseCallback;
import com.zenroro.club.sv.util.ToastUtils;

class ChatSettingResultCallback extends ResponseCallback{

    final MsgChatSettingActivity activity;

    ChatSettingResultCallback(MsgChatSettingActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if(response.getResult() != 1) {
            ToastUtils.showMessage(response.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable error) {
        ToastUtils.showMessage(activity.getString(R.string.fail_to_net));
    }
}
