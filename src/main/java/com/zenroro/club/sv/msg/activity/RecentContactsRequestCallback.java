/*
 * Builds the activity's chat list from the recent-contacts query. Each non-official contact that
 * passes the current filter is wrapped with its unread count and appended, and then the list is
 * refreshed. A non-200 code or a null list is only logged, and the list is neither changed nor
 * refreshed.
 */
package com.zenroro.club.sv.msg.activity;

import android.text.TextUtils;

import com.zenroro.club.sv.bean.EasyChatRecentContact;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.netease.nim.uikit.bean.SystemMessageConfig;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

class RecentContactsRequestCallback extends RequestCallbackWrapper<List<RecentContact>> {
    final EasyChatActivity activity;

    RecentContactsRequestCallback(EasyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, List<RecentContact> recents, Throwable exception) {
        if (code != 200 || recents == null) {
            AppLogger.getInstance().log("" + code + ", recents:" + recents);
            return;
        }

        for (RecentContact recent : recents) {
            if(!SystemMessageConfig.isOfficialId(recent.getContactId())) {
                boolean add = true;
                // filter 1 keeps matched friends only, filter 2 keeps strangers only
                if(activity.filterType == 1) {
                    // String.valueOf turns the cache lookup into text, so a contact counts as
                    // matched when the match cache holds a non-empty value for its id. Filter 0,
                    // or any value other than 1 or 2, keeps every contact.
                    add = !TextUtils.isEmpty(String.valueOf(activity.matchCache.get(recent.getContactId(), "")));
                } else if(activity.filterType == 2) {
                    add = TextUtils.isEmpty(String.valueOf(activity.matchCache.get(recent.getContactId(), "")));
                }
                if(add) {
                    EasyChatRecentContact r = new EasyChatRecentContact();
                    r.setRecentContact(recent);
                    r.setUnReadCount(recent.getUnreadCount());
                    // Entries are appended to whatever the list already holds; this callback never
                    // clears it.
                    activity.recentContacts.add(r);
                }
            }
        }

        activity.refreshList();
    }
}
