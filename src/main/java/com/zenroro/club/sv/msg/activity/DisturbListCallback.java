/*
 * Rebuilds the activity's disturb cache from a server list of user ids, storing each id as a
 * string key mapped to itself. On failure it shows a toast and keeps the previous cache.
 */
package com.zenroro.club.sv.msg.activity;

import com.hj.cat.chat.R;
import com.zenroro.club.sv.bean.http.DisturbResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.ResponseCallback;
import com.zenroro.club.sv.util.ToastUtils;

class DisturbListCallback extends ResponseCallback{

    final MsgChatSettingActivity activity;

    DisturbListCallback(MsgChatSettingActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if(response.getResult() == 1) {
            DisturbResponse r = (DisturbResponse)response;
            if(r.getData() != null && r.getData().getList() != null) {
                int[] list = r.getData().getList();
                if(list != null) {
                    // The cache is cleared only after a non-null list has arrived, so an error
                    // result or missing data leaves the old entries in place. An empty list
                    // empties the cache, and duplicate ids overwrite the same key.
                    activity.disturbCache.clear();
                    for(int l: list) {
                        activity.disturbCache.put("" + l, "" + l);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        ToastUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }
}
