/*
 * Opens the beauty-settings popup anchored to the bottom of the clicked view. The popup is created
 * on the first click and kept on the activity, so later clicks reuse the same instance.
 */
package com.zenroro.club.sv.msg.activity;

import android.view.Gravity;
import android.view.View;

import com.zenroro.club.sv.beauty.view.BeautyPopupView;

class BeautyPopupClickListener implements View.OnClickListener {
    final AVChatBeautySettingsActivity activity;

    BeautyPopupClickListener(AVChatBeautySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.beautyPopup == null) {
            activity.beautyPopup = new BeautyPopupView(activity);
            // The activity itself receives the popup's callbacks, so it has to implement the
            // popup's listener type.
            activity.beautyPopup.setListener(activity);
        }
        activity.beautyPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }
}
