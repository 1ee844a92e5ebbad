/*
 * Mutable holder pairing a NIM RecentContact with an unread count for the chat list. The two start
 * as null and 0 until set.
 */
package com.zenroro.club.sv.bean;

import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * 聊天页最近联系人列表的一项
 */
public class EasyChatRecentContact {
    private RecentContact recentContact;
    private int unReadCount;

    public RecentContact getRecentContact() {
        return recentContact;
    }

    public void setRecentContact(RecentContact recentContact) {
        this.recentContact = recentContact;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
