/*
 * Passes each non-null batch of changed recent contacts to the activity. It first runs the
 * activity's initialisation if that has not happened yet, so the change handler runs after that
 * setup.
 */
package com.zenroro.club.sv.msg.activity;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

class RecentContactsObserver implements Observer<List<RecentContact>> {
    final EasyChatActivity activity;

    RecentContactsObserver(EasyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(List<RecentContact> messages) {
        if (messages == null) {
            return;
        }
        if(!activity.isInitialized()) {
            activity.initialize();
        }
        activity.onRecentContactsChanged(messages);
    }
}
