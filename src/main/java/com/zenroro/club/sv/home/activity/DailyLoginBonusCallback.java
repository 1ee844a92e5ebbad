/*
 * Handles the login-bonus reply for HomeActivity: on result 1 it formats the login_bonus string
 * with the data's days and reward and shows it as a toast. Failures are silent.
 */
package com.zenroro.club.sv.home.activity;

import com.hj.cat.chat.R;
import com.zenroro.club.sv.bean.http.NewRewardResponse;
import com.zenroro.club.sv.util.ToastUtils;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.ResponseCallback;

/**
 * A granted bonus is toasted; any other result (already claimed today) is ignored.
 */
class DailyLoginBonusCallback extends ResponseCallback {
    final HomeActivity owner;

    DailyLoginBonusCallback(HomeActivity owner, Class c) {
        super(c);
        this.owner = owner;
    }

    @Override
    public void onFailure(Throwable error) {
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            NewRewardResponse.Data d = ((NewRewardResponse) response).getData();
            // getString fills the format arguments in order: days first, then reward.
            ToastUtils.showToast(owner, owner.getString(R.string.login_bonus, d.days, d.reward));
        }
    }
}
