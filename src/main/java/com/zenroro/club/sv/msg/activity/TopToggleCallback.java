/*
 * Result handler for the pin-to-top switch in MsgChatSettingActivity. When the result is 1, it
 * copies the activity's current isTop into the top_contacts cache: it stores the account under
 * itself, or removes it. On network failure, it shows the fail_to_net toast. The flag was flipped
 * before the request was sent, so it is read here and not passed in.
 */
package com.zenroro.club.sv.msg.activity;

import com.hj.cat.chat.R;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.ResponseCallback;
import com.zenroro.club.sv.util.ToastUtils;

class TopToggleCallback extends ResponseCallback{

    final MsgChatSettingActivity activity;

    TopToggleCallback(MsgChatSettingActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if(response.getResult() == 1) {
            if (activity.isTop) {
                activity.topContactCache.put(activity.account, activity.account);
            } else {
                activity.topContactCache.remove(activity.account);
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // Uses the application context for the toast, so no activity window is needed.
        ToastUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }
}
