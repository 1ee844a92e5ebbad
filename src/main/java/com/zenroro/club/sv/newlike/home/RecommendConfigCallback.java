/*
 * Handles the owner's recommend-config response. Both outcomes call recyclerView.k(0) and set
 * dataLoaded. On result 1 with data, it passes the data to showNewLikeData and stores the home tab
 * and two channel-based flags in the file_settings preferences.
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

class RecommendConfigCallback extends ResponseCallback {
    final NewLikeFragment2 owner;

    RecommendConfigCallback(NewLikeFragment2 owner,Class c) {
        super(c);
       this.owner = owner;
    }

    @Override
    public void onFailure(Throwable error) {
        // A failure still marks the data as loaded and shows the network-failure string.
        owner.dataLoaded = true;
        ToastUtils.showToast(owner.activityRef.get(), owner.getString(R.string.fail_to_net));
       owner.recyclerView.k(0);
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
       owner.recyclerView.k(0);
        owner.dataLoaded = true;
        if (response.getResult() == 1) {
            NewLikeResponse hr = (NewLikeResponse) response;
            if (hr.getData() != null) {
               owner.showNewLikeData(hr.getData());
               // Opened through the application context, so the writes do not depend on the
               // owner's activity.
               PreferenceUtils prefers = PreferenceUtils.getInstance(AppContext.getContext(), "file_settings");
                // An empty or missing tab leaves the previously stored in_home_tab value.
                if (!TextUtils.isEmpty(hr.getData().getTab())) {
                    prefers.put("in_home_tab", hr.getData().getTab());
                }
                // Each flag is true only when the server list contains this user's channel. A
                // missing list writes false, so both flags are rewritten on every response that
                // has data.
                if (hr.getData().getHiddenlive() != null && hr.getData().getHiddenlive().contains(UserManager.getInstance().getChannel())) {
                    prefers.put("in_home_hidden_live", true);
                } else {
                    prefers.put("in_home_hidden_live", false);
                }
                if (hr.getData().getHiddenrec() != null && hr.getData().getHiddenrec().contains(UserManager.getInstance().getChannel())) {
                    prefers.put("in_home_hidden_tab", true);
                } else {
                    prefers.put("in_home_hidden_tab", false);
                }
            }
        } else {
            // Any result other than 1 shows the server message, and the list is not updated.
            ToastUtils.showMessage(response.getMsg());
        }
    }
}
