/*
 * Handles the alert reply for HomeActivity: with result 1 and non-empty content, it shows a dialog
 * titled and worded from the data, with one OK button that only closes it. Failures and empty
 * content show nothing.
 */
package com.zenroro.club.sv.home.activity;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.hj.cat.chat.R;
import com.zenroro.club.sv.bean.http.DialogAlertResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.ResponseCallback;

/**
 * An alert with content shows in a plain dialog.
 */
class AlertDialogCallback extends ResponseCallback {
    final HomeActivity owner;

    AlertDialogCallback(HomeActivity owner, Class c) {
        super(c);
        this.owner = owner;
    }

    @Override
    public void onFailure(Throwable error) {
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // The cast comes before the result check, so the class given to the constructor must be
        // DialogAlertResponse.
        DialogAlertResponse.Data d = ((DialogAlertResponse) response).getData();
        if (response.getResult() == 1 && d != null && !TextUtils.isEmpty(d.content)) {
            new AlertDialog.Builder(owner).setTitle(d.title).setMessage(d.content)
                    .setPositiveButton(R.string.home_ok, null).show();
        }
    }
}
