/* Stand-in for NetEase IM's CustomNotification (see NIMClient): a command sent to a session. */
package com.netease.nimlib.sdk.msg.model;

public class CustomNotification {
    private final String sessionId;
    private final String content;

    /**
     * Fixed at construction here; NetEase IM's class is filled through setters.
     */
    public CustomNotification(String sessionId, String content) {
        this.sessionId = sessionId;
        this.content = content;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getContent() {
        return content;
    }
}
