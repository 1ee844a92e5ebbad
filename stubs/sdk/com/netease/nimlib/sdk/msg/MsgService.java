/* Stand-in for NetEase IM's MsgService (see NIMClient). */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class MsgService {

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return NIMClient.answer(NIMClient.recentList());
    }
}
