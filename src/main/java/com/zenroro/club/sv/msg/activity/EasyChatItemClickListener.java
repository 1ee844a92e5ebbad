/*
 * Opens the conversation for a tapped row in the chat list by passing the adapter position
 * straight to the activity's openChat.
 */
package com.zenroro.club.sv.msg.activity;

import android.view.View;

import com.zenroro.club.sv.social.adapter.ViewHolderAdapter;

class EasyChatItemClickListener implements ViewHolderAdapter.ItemClickListener {

    final EasyChatActivity activity;

    EasyChatItemClickListener(EasyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.openChat(position);
    }
}
