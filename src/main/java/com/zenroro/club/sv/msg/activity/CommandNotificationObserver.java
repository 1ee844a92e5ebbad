/*
 * Forwards custom notifications to the chat list screen. It does so only while that screen has a
 * session id, and only when the notification belongs to that session or carries the current user's
 * own id.
 */
package com.zenroro.club.sv.msg.activity;

import android.text.TextUtils;

import com.zenroro.club.sv.core.config.LocationConfig;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

class CommandNotificationObserver implements Observer<CustomNotification> {
    final EasyChatActivity activity;

    CommandNotificationObserver(EasyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(CustomNotification message) {
        // The user id is turned into text with "" + so it can be compared with the notification's
        // string session id. An empty session id drops every notification.
        if (!TextUtils.isEmpty(activity.sessionId) && (
                message.getSessionId().equals(activity.sessionId) || message.getSessionId().equals("" + LocationConfig.getInstance().getUserId())
        )) {
            activity.showCommandMessage(message);
        }
    }
}
