/*
 * Callback for settings requests whose reply needs no handling. onSuccess ignores every result,
 * including error codes other than 1, and only a network failure is shown, as a toast.
 */
package com.zenroro.club.sv.msg.activity;

import com.hj.cat.chat.R;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.ResponseCallback;
import com.zenroro.club.sv.util.ToastUtils;

class NoOpResultCallback extends ResponseCallback{

    final MsgChatSettingActivity activity;

    NoOpResultCallback(MsgChatSettingActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
    }

    @Override
    public void onFailure(Throwable error) {
        ToastUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }
}
