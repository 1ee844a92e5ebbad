/*
 * Applies loaded chat settings to the settings screen. A response with result 1 reveals the five
 * switch rows, copies each server flag into the activity's boolean fields, and then redraws each
 * switch from those fields. A network failure only shows a toast and leaves the rows as they were.
 */
package com.zenroro.club.sv.msg.activity;

import android.view.View;

import com.hj.cat.chat.R;
import com.zenroro.club.sv.bean.http.ImSettingsResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.ResponseCallback;
import com.zenroro.club.sv.util.ToastUtils;

class ChatSettingLoadCallback extends ResponseCallback{
    final MsgChatSettingActivity activity;

    ChatSettingLoadCallback(MsgChatSettingActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Only the first view is null-checked, as a sign that the screen's views are bound; the
        // other four are used without a check.
        if(response.getResult() == 1 && activity.noPushView != null) {
            activity.noPushView.setVisibility(View.VISIBLE);
            activity.feedView.setVisibility(View.VISIBLE);
            activity.followView.setVisibility(View.VISIBLE);
            activity.blackView.setVisibility(View.VISIBLE);
            activity.topView.setVisibility(View.VISIBLE);
            // The cast throws a ClassCastException unless the response is an ImSettingsResponse.
            ImSettingsResponse r = (ImSettingsResponse) response;
            if(r.getData() != null) {
                // A flag counts as on only when its value is exactly 1, so 0, 2 or any other value
                // turns the switch off. The fields are set first because setSwitchState is passed
                // these same fields.
                activity.isNoPush = r.getData().getIsnopush() == 1;
                activity.isFeed = r.getData().getIsfeed() == 1;
                activity.isFollow = r.getData().getIsfollow() == 1;
                activity.isBlack = r.getData().getIsblack() == 1;
                activity.isTop = r.getData().getIsup() == 1;
                activity.setSwitchState(activity.noPushView, activity.isNoPush);
                activity.setSwitchState(activity.feedView, activity.isFeed);
                activity.setSwitchState(activity.followView, activity.isFollow);
                activity.setSwitchState(activity.blackView, activity.isBlack);
                activity.setSwitchState(activity.topView, activity.isTop);
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        ToastUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }
}
