/* Stand-in for NetEase IM's SessionTypeEnum (see NIMClient). */
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    /**
     * Only two kinds here; NetEase IM's enum also has others, such as ChatRoom.
     */
    P2P, Team
}
