/*
 * Shows the other user's room information on the chat settings screen when the server returns
 * result 1 with data. Other results and missing data are ignored silently, and a network failure
 * shows the network-failure toast.
 */
package com.zenroro.club.sv.msg.activity;

import com.hj.cat.chat.R;
import com.zenroro.club.sv.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.ResponseCallback;
import com.zenroro.club.sv.util.ToastUtils;

class ToUserRoomInfoCallback extends ResponseCallback{

    final MsgChatSettingActivity activity;

    ToUserRoomInfoCallback(MsgChatSettingActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if(response.getResult() == 1) {
            // The cast throws unless the response is a ToUserRoomInfoResponse.
            ToUserRoomInfoResponse r = (ToUserRoomInfoResponse)response;
            if(r.getData() != null) {
                ToUserRoomInfoResponse.ToUserRoom room = r.getData();
                activity.showRoomInfo(room);
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        ToastUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }
}
