/*
 * Handles the list response for RecommendFragment. Both outcomes call recyclerView.k(0) and
 * loadBanner and set loading to true. On success, result 1 with non-null data goes to
 * handleRecommendData and stores the tab and two hidden flags in file_settings; any other result
 * shows the server message.
 */
package com.zenroro.club.sv.newlike.home;

import android.text.TextUtils;

import com.hj.cat.chat.R;
import com.zenroro.club.sv.user.manager.UserManager;
import com.zenroro.club.sv.app.AppContext;
import com.zenroro.club.sv.bean.http.NewLikeResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.ResponseCallback;
import com.zenroro.club.sv.common.utils.PreferenceUtils;
import com.zenroro.club.sv.util.ToastUtils;

class NewLikeListCallback extends ResponseCallback {

    final RecommendFragment homeFragment;

    NewLikeListCallback(RecommendFragment recommendFragment, Class cls) {
        super(cls);
        homeFragment = recommendFragment;
    }

    @Override
    public void onFailure(Throwable th) {
        // The failure work is skipped once the fragment is detached, because getString needs an
        // attached fragment.
        if (homeFragment.isAdded()) {
            homeFragment.loadBanner();
            homeFragment.loading = true;
            ToastUtils.showToast(homeFragment.activityRef.get(), homeFragment.getString(R.string.fail_to_net));
            homeFragment.recyclerView.k(0);
        }
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        homeFragment.recyclerView.k(0);
        homeFragment.loadBanner();
        homeFragment.loading = true;
        if (httpBaseResponse.getResult() == 1) {
            NewLikeResponse responseBean = (NewLikeResponse) httpBaseResponse;
            if (responseBean.getData() != null) {
                homeFragment.handleRecommendData(responseBean.getData());
                PreferenceUtils pref = PreferenceUtils.getInstance(AppContext.getContext(), "file_settings");
                // An empty tab leaves the stored in_home_tab value as it was.
                if (!TextUtils.isEmpty(responseBean.getData().getTab())) {
                    pref.put("in_home_tab", responseBean.getData().getTab());
                }
                // in_home_hidden_live becomes true only when hiddenlive exists and contains the
                // user's channel; a null list counts as not hidden.
                if (responseBean.getData().getHiddenlive() == null || !responseBean.getData().getHiddenlive().contains(UserManager.getInstance().getChannel())) {
                    pref.put("in_home_hidden_live", false);
                } else {
                    pref.put("in_home_hidden_live", true);
                }
                // in_home_hidden_tab follows the same rule, using hiddenrec.
                if (responseBean.getData().getHiddenrec() == null || !responseBean.getData().getHiddenrec().contains(UserManager.getInstance().getChannel())) {
                    pref.put("in_home_hidden_tab", false);
                    return;
                } else {
                    pref.put("in_home_hidden_tab", true);
                    return;
                }
            }
            // Result 1 with null data returns quietly, without showing the message.
            return;
        }
        ToastUtils.showMessage(httpBaseResponse.getMsg());
    }
}
