/*
 * Refreshes the matched-friends cache and then loads recent contacts. The load runs after success,
 * an error result or a network failure alike, so the chat list still loads when the match data
 * does not.
 */
package com.zenroro.club.sv.msg.activity;

import com.zenroro.club.sv.bean.http.MyMatchFriendsResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.ResponseCallback;

class MatchFriendsCallback extends ResponseCallback{

    final EasyChatActivity activity;

    MatchFriendsCallback(EasyChatActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response != null && response.getResult() == 1) {
            MyMatchFriendsResponse r = (MyMatchFriendsResponse) response;
            if (r.getData() != null) {
                // The server's md5 value is kept under a fixed key, and the cache is rebuilt only
                // when that value changes, so an unchanged list skips rewriting every id. Clearing
                // also drops the old md5, so the new one is stored right after.
                String md5 = (String)activity.matchCache.get("match_uids_md5", "");
                if(!md5.equals(r.getData().getMd5())) {
                    activity.matchCache.clear();
                    activity.matchCache.put("match_uids_md5", r.getData().getMd5());
                    for(int uid: r.getData().getList()) {
                        activity.matchCache.put("" + uid, "" + uid);
                    }
                }
            }
        }
        activity.loadRecentContacts();
    }

    @Override
    public void onFailure(Throwable e) {
        activity.loadRecentContacts();
    }
}
