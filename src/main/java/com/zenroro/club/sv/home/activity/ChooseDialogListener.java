/*
 * Turns a choice made in ChooseDialog into a finsih_userinfo request that carries the common
 * params plus type and value. The reply is handled by a new UserInfoCheckCallback.
 */
package com.zenroro.club.sv.home.activity;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.bean.http.CfgResourceResponse;
import com.zenroro.club.sv.choose.dialog.ChooseDialog;
import com.zenroro.club.sv.common.net.HttpClient;
import com.zenroro.club.sv.core.api.ApiUrls;
import com.zenroro.club.sv.util.ToastUtils;

import java.util.HashMap;

/**
 * Sends the choice with a new user-info check, whose reply tells whether the info is now complete.
 */
class ChooseDialogListener implements ChooseDialog.OnChooseListener {
    final HomeActivity owner;

    ChooseDialogListener(HomeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onChoose(int type, int value) {
        // The count is raised before posting, so the reply's check is past the one that triggers
        // startup loads; for example, a first check at 3 becomes 4 here, and loadStartupData does
        // not run again.
        owner.userInfoCheckCount++;
        HashMap<String, String> params = ToastUtils.getCommonParams();
        params.put("type", "" + type);
        params.put("value", "" + value);
        HttpClient.post(ApiUrls.getUrl("/check/finsih_userinfo"), new RequestParams(params),
                new UserInfoCheckCallback(owner, CfgResourceResponse.class));
    }
}
