/* Stand-in for NetEase IM's IMMessage (see NIMClient): a text message of a P2P session. */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class IMMessage {
    private final String sessionId;
    private final String content;
    private final long time;

    public IMMessage(String sessionId, String content, long time) {
        this.sessionId = sessionId;
        this.content = content;
        this.time = time;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        // Always P2P here; NetEase IM gives the message's actual session type.
        return SessionTypeEnum.P2P;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }
}
