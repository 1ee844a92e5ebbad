/*
 * Handles the home-dialog flags reply for HomeActivity. With result 1 and data present, an
 * unagreed privacy flag shows the privacy dialog and skips every other flag. Otherwise, each flag
 * equal to 1 starts its own load, independent of the others. loadRecentContacts runs after the
 * flags on success, and on its own after a failure or any other result.
 */
package com.zenroro.club.sv.home.activity;

import com.zenroro.club.sv.bean.http.DialogResponse;
import com.zenroro.club.sv.common.utils.PreferenceUtils;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.ResponseCallback;

/**
 * The server's flags say what runs: the privacy dialog until agreed, else the flagged loads. Recent
 * contacts load either way.
 */
class HomeDialogCallback extends ResponseCallback {
    final HomeActivity owner;

    HomeDialogCallback(HomeActivity owner, Class c) {
        super(c);
        this.owner = owner;
    }

    @Override
    public void onFailure(Throwable error) {
        owner.loadRecentContacts();
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        DialogResponse.Data d = ((DialogResponse) response).getData();
        if (response.getResult() == 1 && d != null) {
            // Read from "file_settings", where PrivacyDialogListener writes true on agreement. It
            // defaults to false, so a first start with privacy 1 shows the dialog.
            boolean agreed = (boolean) PreferenceUtils.getInstance(owner, "file_settings").get("privacy_agreed", false);
            if (d.privacy == 1 && !agreed) {
                owner.showPrivacyDialog();
            } else {
                if (d.alert == 1) {
                    owner.loadAlertDialog();
                }
                if (d.guideLayer == 1) {
                    owner.loadDailyGuideLayer();
                }
                if (d.signed == 1) {
                    owner.loadSignedConfig();
                }
                if (d.task == 1) {
                    owner.loadLightMyTask();
                }
                if (d.update == 1) {
                    owner.checkUpdateVersion(false);
                }
            }
        }
        owner.loadRecentContacts();
    }
}
