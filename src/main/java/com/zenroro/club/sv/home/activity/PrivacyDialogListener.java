/*
 * Click handler for the privacy dialog: the positive button writes privacy_agreed=true to
 * "file_settings", the same flag HomeDialogCallback reads, and then shows the guide dialog.
 */
package com.zenroro.club.sv.home.activity;

import android.content.DialogInterface;

import com.zenroro.club.sv.common.utils.PreferenceUtils;

/**
 * Agreeing is remembered and leads to the guide dialog; refusing closes the home screen.
 */
class PrivacyDialogListener implements DialogInterface.OnClickListener {
    final HomeActivity owner;

    PrivacyDialogListener(HomeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            PreferenceUtils.getInstance(owner, "file_settings").put("privacy_agreed", true);
            owner.showGuideDialog();
        } else {
            // Negative, neutral and any other button all land here, since only BUTTON_POSITIVE is
            // tested.
            owner.finish();
        }
    }
}
