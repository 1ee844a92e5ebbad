/*
 * Starts an audio-only call on the owning chat activity once the permission step reports success,
 * and does nothing if the activity has no chat helper yet.
 */
package com.zenroro.club.sv.msg.activity;

import com.netease.nim.uikit.support.permission.SuccessActionListener;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

class AudioCallPermissionListener extends SuccessActionListener {
    final EasyChatActivity activity;

    AudioCallPermissionListener(EasyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if(activity.chatHelper != null) {
            activity.chatHelper.startAudioVideoCall(AVChatType.AUDIO);
        }
    }
}
