/*
 * Handles the user-info check reply for HomeActivity. On result 1, the five config values go to
 * LocationConfig, the owner's bind-phone layout is shown for bindPhone 0 and hidden otherwise, and
 * an unfinished profile opens the choose dialog with the reply's type and call types. checkDone
 * then runs on success and failure alike.
 */
package com.zenroro.club.sv.home.activity;

import android.view.View;

import com.zenroro.club.sv.bean.http.CfgResourceResponse;
import com.zenroro.club.sv.core.config.LocationConfig;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.ResponseCallback;

/**
 * Stores the user config, shows the bind-phone bar while unbound and the choose dialog while the
 * info is unfinished. The first check (count 3) then runs the startup loads, whatever the reply.
 */
class UserInfoCheckCallback extends ResponseCallback {
    final HomeActivity owner;

    UserInfoCheckCallback(HomeActivity owner, Class c) {
        super(c);
        this.owner = owner;
    }

    @Override
    public void onFailure(Throwable error) {
        checkDone();
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            CfgResourceResponse.Data d = ((CfgResourceResponse) response).getData();
            LocationConfig.getInstance().save(d.uid, d.sex, d.bindPhone, d.recommendMode, d.uploadLocation);
            owner.bindPhoneLayout.setVisibility(d.bindPhone == 0 ? View.VISIBLE : View.GONE);
            if (d.finished == 0) {
                owner.showChooseDialog(d.type, d.callType);
            }
        }
        checkDone();
    }

    private void checkDone() {
        // Compared with the owner's current count, so a check started from ChooseDialogListener,
        // which raises the count to 4, does not load startup data again.
        if (owner.userInfoCheckCount == 3) {
            owner.loadStartupData();
        }
    }
}
