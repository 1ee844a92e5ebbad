/*
 * Handles the version-check reply for HomeActivity: with result 1 and non-empty content, it builds
 * one of two dialogs from the content and the download url. Either dialog is kept in the owner's
 * field, so the activity can reach whichever one is showing. Failures and empty content show
 * nothing.
 */
package com.zenroro.club.sv.home.activity;

import android.text.TextUtils;

import com.zenroro.club.sv.base.ui.view.dialog.TipDialog;
import com.zenroro.club.sv.base.ui.view.dialog.UpdateLayerDialog;
import com.zenroro.club.sv.bean.http.CheckUpdateResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.ResponseCallback;

/**
 * A new version shows TipDialog when forced, else UpdateLayerDialog.
 */
class CheckUpdateCallback extends ResponseCallback {
    final HomeActivity owner;

    CheckUpdateCallback(HomeActivity owner, Class c) {
        super(c);
        this.owner = owner;
    }

    @Override
    public void onFailure(Throwable error) {
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        CheckUpdateResponse.Data d = ((CheckUpdateResponse) response).getData();
        if (response.getResult() == 1 && d != null && !TextUtils.isEmpty(d.content)) {
            // Only force 1 selects TipDialog; any other value, such as 0 or 2, gives
            // UpdateLayerDialog.
            if (d.force == 1) {
                owner.tipDialog = new TipDialog(owner, d.content, d.url);
                owner.tipDialog.show();
            } else {
                owner.updateLayerDialog = new UpdateLayerDialog(owner, d.content, d.url);
                owner.updateLayerDialog.show();
            }
        }
    }
}
