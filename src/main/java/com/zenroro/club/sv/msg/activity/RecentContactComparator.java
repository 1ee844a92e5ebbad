/*
 * Orders chat list entries in three groups: contacts whose tag has its lowest bit set come first,
 * then contacts with unread messages, then the rest. Within each group the newest come first by
 * time. Null entries, and entries without a recent contact, sort after valid ones.
 */
package com.zenroro.club.sv.msg.activity;

import com.zenroro.club.sv.bean.EasyChatRecentContact;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Comparator;

 final class RecentContactComparator implements Comparator<EasyChatRecentContact> {
    @Override
    public int compare(EasyChatRecentContact o1, EasyChatRecentContact o2) {
        if(o1 != null && o1.getRecentContact() != null) {
            if(o2 != null && o2.getRecentContact() != null) {
                RecentContact r1 = o1.getRecentContact();
                RecentContact r2 = o2.getRecentContact();
                // Only the lowest bit of each tag is compared, so the difference is -1, 0 or 1. A
                // value of 1 means only o1 has the bit, which returns -1 to place o1 first.
                long count = (r1.getTag() & 1L) - (1L & r2.getTag());
                if (count != 0L) {
                    return count > 0 ? -1 : 1;
                } else {
                    int o1count = r1.getUnreadCount();
                    int o2count = r2.getUnreadCount();
                    if(o1count == 0 && o2count == 0) {
                        // Times are compared by sign rather than returned as a difference, because
                        // casting a long difference to int could overflow.
                        count = r1.getTime() - r2.getTime();
                        return count == 0 ? 0 : (count > 0 ? -1 : 1);
                    } else {
                        if(o1count == 0) {
                            return 1;
                        }
                        if(o2count == 0) {
                            return -1;
                        }
                        count = r1.getTime() - r2.getTime();
                        return count == 0 ? 0 : (count > 0 ? -1 : 1);
                    }
                }
            } else {
                return -1;
            }
        } else {
            return 1;
        }
    }
}
