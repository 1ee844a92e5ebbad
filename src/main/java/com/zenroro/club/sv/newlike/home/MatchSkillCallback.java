/*
 * Handles the recommend list response for the recommend fragment. Both outcomes call k(0) on its
 * recycler view, load the banner next and set dataLoaded. A success with result 1 also shows the
 * list and stores home-tab settings in the file_settings preferences. A failure, or any other
 * result, shows a toast instead.
 */
package com.zenroro.club.sv.newlike.home;

import android.text.TextUtils;

import com.hj.cat.chat.R;
import com.zenroro.club.sv.app.AppContext;
import com.zenroro.club.sv.bean.http.NewLikeResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.ResponseCallback;
import com.zenroro.club.sv.common.utils.PreferenceUtils;
import com.zenroro.club.sv.user.manager.UserManager;
import com.zenroro.club.sv.util.ToastUtils;

class MatchSkillCallback extends ResponseCallback {
    final NewLikeRecommendFragment fragment;

    MatchSkillCallback(NewLikeRecommendFragment fragment, Class c) {
        super(c);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable error) {
        fragment.loadBanner();
        fragment.dataLoaded = true;
        ToastUtils.showToast(fragment.activityRef.get(), fragment.getString(R.string.fail_to_net));
        fragment.recyclerView.k(0);
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        fragment.recyclerView.k(0);
        fragment.loadBanner();
        fragment.dataLoaded = true;
        if (response.getResult() == 1) {
            NewLikeResponse hr = (NewLikeResponse) response;
            if (hr.getData() != null) {
                fragment.showMatchData(hr.getData());
                PreferenceUtils prefers = PreferenceUtils.getInstance(AppContext.getContext(), "file_settings");
                // An empty tab leaves the previously stored in_home_tab value untouched.
                if (!TextUtils.isEmpty(hr.getData().getTab())) {
                    prefers.put("in_home_tab", hr.getData().getTab());
                }
                String channel = UserManager.getInstance().getChannel();
                // Each hidden flag is true only when the server's value contains this user's
                // channel, and a null value stores false; with no stored channel getChannel
                // returns "official", so a value containing that string sets the flag true.
                prefers.put("in_home_hidden_live", hr.getData().getHiddenlive() != null && hr.getData().getHiddenlive().contains(channel));
                prefers.put("in_home_hidden_tab", hr.getData().getHiddenrec() != null && hr.getData().getHiddenrec().contains(channel));
            }
        } else {
            ToastUtils.showMessage(response.getMsg());
        }
    }
}
