/*
 * Any button on the guide dialog calls owner.loadSignedConfig, since which is not checked; that
 * request may go on to claim the login bonus.
 */
package com.zenroro.club.sv.home.activity;

import android.content.DialogInterface;

/**
 * The guide leads to the newbie task config (and so to the login bonus).
 */
class GuideDialogListener implements DialogInterface.OnClickListener {
    final HomeActivity owner;

    GuideDialogListener(HomeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.loadSignedConfig();
    }
}
