/*
 * Receives the recent-contact list and sums every contact's unread count into one event. Only code
 * 200 with a non-null list posts; any other code or a null list sends no event. An empty list
 * posts 0, and contacts with 2 and 3 unread post 5.
 */
package com.zenroro.club.sv.home.activity;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.zenroro.club.sv.message.event.MessageEventHub;
import com.zenroro.club.sv.message.event.UnreadCountEvent;

import java.util.List;

/**
 * Posts the recent contacts' total unread count to MessageEventHub (HomeActivity shows it as the badge).
 */
class LoadContactsCallback extends RequestCallbackWrapper<List<RecentContact>> {
    final HomeActivity owner;

    LoadContactsCallback(HomeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int code, List<RecentContact> result, Throwable exception) {
        if (code == 200 && result != null) {
            int unread = 0;
            for (RecentContact contact : result) {
                unread += contact.getUnreadCount();
            }
            MessageEventHub.getInstance().post(new UnreadCountEvent(unread));
        }
    }
}
