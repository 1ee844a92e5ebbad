/*
 * Removes a contact from the activity's chat list when notified, matching on both contact id and
 * session type. A null event clears the whole list. The list is refreshed in both cases.
 */
package com.zenroro.club.sv.msg.activity;

import android.text.TextUtils;

import com.zenroro.club.sv.bean.EasyChatRecentContact;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RecentContact;

class RecentContactObserver implements Observer<RecentContact>{

    final EasyChatActivity activity;

    RecentContactObserver(EasyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(RecentContact recentContact) {
        if (recentContact != null) {
            for (EasyChatRecentContact item : activity.recentContacts) {
                if (item.getRecentContact() != null && TextUtils.equals(item.getRecentContact().getContactId(), recentContact.getContactId())
                        && item.getRecentContact().getSessionType() == recentContact.getSessionType()) {
                    // Returning right after the removal stops the loop before it touches the
                    // changed list again, so only the first match is removed. If nothing matches,
                    // no refresh happens.
                    activity.recentContacts.remove(item);
                    activity.refreshList();
                    return;
                }
            }
        } else {
            activity.recentContacts.clear();
            activity.refreshList();
        }
    }
}
