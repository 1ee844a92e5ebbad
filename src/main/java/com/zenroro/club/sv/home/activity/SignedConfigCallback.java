/*
 * Handles the sign-in config reply for HomeActivity: on result 1 with signed equal to 0, it calls
 * loadDailyLoginBonus, whose reply DailyLoginBonusCallback shows as a toast. Signed 1, any other
 * result, or a failure ends the chain here.
 */
package com.zenroro.club.sv.home.activity;

import com.zenroro.club.sv.bean.http.GetSignedCfgResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.ResponseCallback;

/**
 * Today's login bonus is claimed when not yet signed.
 */
class SignedConfigCallback extends ResponseCallback {
    final HomeActivity owner;

    SignedConfigCallback(HomeActivity owner, Class c) {
        super(c);
        this.owner = owner;
    }

    @Override
    public void onFailure(Throwable error) {
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1 && ((GetSignedCfgResponse) response).getData().signed == 0) {
            owner.loadDailyLoginBonus();
        }
    }
}
