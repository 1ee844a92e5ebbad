/*
 * Starts the call check from the beauty-settings screen. It reuses or creates the activity's
 * recharge helper and attaches a new result handler. It then asks the helper to check the call for
 * the stored account, call type and source, using a loading dialog it creates here.
 */
package com.zenroro.club.sv.msg.activity;

import android.view.View;

import com.zenroro.club.sv.base.ui.view.loading.DialogUtils;
import com.zenroro.club.sv.base.ui.view.loading.LoadingDialog;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;

class RechargeClickListener implements View.OnClickListener {
    final AVChatBeautySettingsActivity activity;

    RechargeClickListener(AVChatBeautySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.rechargeHelper == null) { activity.rechargeHelper = new RechargeHelper(); }
        activity.rechargeHelper.setRechargeResultListener(new RechargeResultHandler(this));
        LoadingDialog dialog = DialogUtils.createLoadingDialog(activity, "", false);
        activity.rechargeHelper.aVChatCheck(activity, dialog, activity.account, activity.chatType, activity.source);
    }
}
