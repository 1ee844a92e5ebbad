/*
 * Response handler that treats result code -16011 as a forced logout. It clears the user session,
 * finishes every activity, opens the login screen with the server's message as msg_tips, and
 * finishes the host activity. Any other result code, and any failure, does nothing.
 */
package com.zenroro.club.sv.newlike.home;

import android.content.Intent;

import com.hj.cat.chat.R;
import com.zenroro.club.sv.ActivityUtils;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.ResponseCallback;
import com.zenroro.club.sv.user.manager.UserManager;
import com.zenroro.club.sv.login.activity.LoginActivity;

class LoginExpiredCallback3 extends ResponseCallback {
    final NewLikeRecommendFragment fragment;

    LoginExpiredCallback3(NewLikeRecommendFragment fragment,Class c) {
        super(c);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == -16011) {
            UserManager.getInstance().logout();
            ActivityUtils.finishAllActivities(fragment.activityRef.get());
            Intent intent = new Intent(fragment.activityRef.get(), LoginActivity.class);
            intent.putExtra("msg_tips", response.getMsg());
            fragment.activityRef.get().startActivity(intent);
            // The transition override is called right after startActivity so that it animates the
            // login screen's entrance.
            fragment.activityRef.get().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out);
            fragment.activityRef.get().finish();
        }
    }


    /**
     * Request failures are ignored, so no logout happens on a network error.
     */
    @Override
    public void onFailure(Throwable error) {

    }
}
