/*
 * Completes a follow change: result 1 passes the precomputed isFollow to the listener, any other
 * result toasts the server message, and a network failure toasts the generic network error text.
 */
package com.zenroro.club.sv.social.dialog.follow;

import com.hj.cat.chat.R;
import com.zenroro.club.sv.app.AppContext;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.ResponseCallback;
import com.zenroro.club.sv.util.ToastUtils;

class FollowSetCallback extends ResponseCallback {
    final FollowActionListener listener;
    /**
     * Decided by the caller before the request is sent, because the response is never read for the
     * new state.
     */
    final boolean isFollow;

    FollowSetCallback(FollowActionListener listener, boolean isFollow, Class clazz) {
        super(clazz);
        this.listener = listener;
        this.isFollow = isFollow;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            listener.onResult(isFollow);
        } else {
            ToastUtils.showMessage(response.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable error) {
        ToastUtils.showMessage(AppContext.getContext().getString(R.string.fail_to_net));
    }
}
