/* Stand-in for NetEase IM's RecentContact (see NIMClient). */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class RecentContact {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private long tag;
    private int unreadCount;
    private long time;
    private String content;

    public RecentContact(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    /**
     * NetEase IM's RecentContact interface has no such method; its SDK keeps the unread count,
     * time and content itself.
     */
    public void update(IMMessage message) {
        unreadCount++;
        time = message.getTime();
        content = message.getContent();
    }

    public String getContactId() {
        return contactId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public long getTag() {
        return tag;
    }

    public void setTag(long tag) {
        this.tag = tag;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public long getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
