/*
 * Switches the chat list filter from the filter popup. The all, friends and stranger buttons
 * select filters 0, 1 and 2.
 */
package com.zenroro.club.sv.msg.activity;

import android.view.View;

import com.hj.cat.chat.R;

class FilterClickListener implements View.OnClickListener {
    final EasyChatActivity activity;

    FilterClickListener(EasyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.easy_chat_filter_all) {
            activity.setFilter(0);
        } else if(v.getId() == R.id.easy_chat_filter_friends) {
            activity.setFilter(1);
        } else if(v.getId() == R.id.easy_chat_filter_stranger) {
            activity.setFilter(2);
        }
        // The popup is dismissed on every click, including one from an unrecognised view id, which
        // leaves the filter unchanged.
        activity.filterPopup.dismiss();
    }
}
