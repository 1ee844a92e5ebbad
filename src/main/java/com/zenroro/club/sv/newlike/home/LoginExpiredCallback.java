/*
 * Handles a NewLikeFragment2 request's response. Only result -16011 acts: it logs the user out,
 * finishes all activities and opens LoginActivity with the server message. Network failures and
 * other results are ignored.
 */
package com.zenroro.club.sv.newlike.home;

import android.content.Intent;

import com.hj.cat.chat.R;
import com.zenroro.club.sv.ActivityUtils;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.ResponseCallback;
import com.zenroro.club.sv.login.activity.LoginActivity;
import com.zenroro.club.sv.user.manager.UserManager;

class LoginExpiredCallback extends ResponseCallback {
    final NewLikeFragment2 owner;

    LoginExpiredCallback(NewLikeFragment2 owner, Class c) {
        super(c);
       this.owner = owner;
    }

    @Override
    public void onFailure(Throwable error) {

    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // login expired: clear the user and return to the login screen
        if (response.getResult() == -16011) {
            UserManager.getInstance().logout();
            // The host is read from activityRef at each step and is still used after
            // finishAllActivities to launch LoginActivity, then finished last.
            ActivityUtils.finishAllActivities(owner.activityRef.get());
            Intent intent = new Intent(owner.activityRef.get(), LoginActivity.class);
            // msg_tips carries the server's message text to LoginActivity.
            intent.putExtra("msg_tips", response.getMsg());
            owner.activityRef.get().startActivity(intent);
            // overridePendingTransition must follow startActivity to apply to this launch.
            owner.activityRef.get().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out);
            owner.activityRef.get().finish();
        }
    }
}
