/*
 * Closes the beauty-settings screen when the back control is tapped, by finishing the activity
 * that owns it.
 */
package com.zenroro.club.sv.msg.activity;

import android.view.View;

class BeautySettingsBackClickListener implements View.OnClickListener {
    final AVChatBeautySettingsActivity activity;

    BeautySettingsBackClickListener(AVChatBeautySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
