/*
 * Checks a response for RecommendFragment: when its result code is -16011, it logs the user out,
 * calls finishAllActivities, opens LoginActivity with the response message under msg_tips, and
 * finishes the host activity. Any other result, and any failure, does nothing.
 */
package com.zenroro.club.sv.newlike.home;

import android.content.Intent;

import com.hj.cat.chat.R;
import com.zenroro.club.sv.ActivityUtils;
import com.zenroro.club.sv.user.manager.UserManager;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.ResponseCallback;
import com.zenroro.club.sv.login.activity.LoginActivity;

class LoginExpiredCallback2 extends ResponseCallback {
    final RecommendFragment homeFragment;

    LoginExpiredCallback2(RecommendFragment recommendFragment, Class cls) {
        super(cls);
        this.homeFragment = recommendFragment;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == -16011) {
            UserManager.getInstance().logout();
            // Each step calls activityRef.get() again, so the activity must stay referenced for
            // the whole block, including after finishAllActivities.
            ActivityUtils.finishAllActivities(homeFragment.activityRef.get());
            Intent intent = new Intent(homeFragment.activityRef.get(), LoginActivity.class);
            intent.putExtra("msg_tips", httpBaseResponse.getMsg());
            homeFragment.activityRef.get().startActivity(intent);
            homeFragment.activityRef.get().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out);
            homeFragment.activityRef.get().finish();
        }
    }

    @Override
    public void onFailure(Throwable th) {
    }
}
