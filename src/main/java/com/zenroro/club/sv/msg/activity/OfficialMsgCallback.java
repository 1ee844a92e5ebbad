/*
 * Feeds a page of official messages into the official message screen. Both outcomes first end the
 * pull-to-refresh and load-more animations and close the progress dialog, so neither leaves those
 * indicators running. A failure then also shows a toast.
 */
package com.zenroro.club.sv.msg.activity;

import com.hj.cat.chat.R;
import com.zenroro.club.sv.bean.http.MsgSystemOfficiResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.ResponseCallback;
import com.zenroro.club.sv.util.ToastUtils;

class OfficialMsgCallback extends ResponseCallback{

    final OfficialMsgActivity activity;

    OfficialMsgCallback(OfficialMsgActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishLoadMore();
        activity.dismissProgerssDialog();
        if (response.getResult() == 1) {
            MsgSystemOfficiResponse res = (MsgSystemOfficiResponse) response;
            // Missing data on a successful response is read as the end of the list, so hasMore is
            // turned off. A result other than 1 changes neither the list nor hasMore.
            if(res.getData() != null) {
                activity.showMessages(res.getData().getList());
            } else {
                activity.hasMore = false;
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishLoadMore();
        activity.dismissProgerssDialog();
        ToastUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }
}
