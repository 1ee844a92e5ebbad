/*
 * Handles the task-status reply for HomeActivity: on result 1 the my-tab dot is shown when
 * unfinished is above 0 and hidden at 0, so 2 unfinished shows it. Failures leave the dot
 * unchanged.
 */
package com.zenroro.club.sv.home.activity;

import com.zenroro.club.sv.bean.http.TaskMyResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.ResponseCallback;

/**
 * The my tab shows its red dot while tasks are unfinished.
 */
class LightMyTaskCallback extends ResponseCallback {
    final HomeActivity owner;

    LightMyTaskCallback(HomeActivity owner, Class c) {
        super(c);
        this.owner = owner;
    }

    @Override
    public void onFailure(Throwable error) {
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            owner.setMyPointVisible(((TaskMyResponse) response).getData().unfinished > 0);
        }
    }
}
