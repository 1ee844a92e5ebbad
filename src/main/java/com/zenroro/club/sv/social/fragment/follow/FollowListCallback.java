/*
 * Refreshes the follow list on result 1 by clearing the adapter and adding all returned users, so
 * the rows are replaced, not appended. Other results change nothing, and a network failure shows
 * the generic network error toast.
 */
package com.zenroro.club.sv.social.fragment.follow;

import com.hj.cat.chat.R;
import com.zenroro.club.sv.app.AppContext;
import com.zenroro.club.sv.bean.http.FollowListResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.ResponseCallback;
import com.zenroro.club.sv.util.ToastUtils;

class FollowListCallback extends ResponseCallback {
    final FollowFansFragment fragment;

    FollowListCallback(FollowFansFragment fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            // Clearing first keeps repeated refreshes from duplicating rows.
            fragment.adapter.clear();
            fragment.adapter.addAll(((FollowListResponse) response).getData());
        }
    }

    @Override
    public void onFailure(Throwable error) {
        ToastUtils.showMessage(AppContext.getContext().getString(R.string.fail_to_net));
    }
}
