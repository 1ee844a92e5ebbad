/*
 * Builds intents for the messaging screens. A static method opens the chat page for an account. An
 * instance tied to an activity and a peer account opens the pre-call settings page. The extra keys
 * "account", "nick", "chat_type" and "source" are the ones EasyChatActivity and
 * AVChatBeautySettingsActivity read in onCreate.
 */
package com.zenroro.club.sv.message.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenroro.club.sv.msg.activity.AVChatBeautySettingsActivity;
import com.zenroro.club.sv.msg.activity.EasyChatActivity;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/**
 * 打开聊天页、发起音视频通话
 */
public class ChatHelper {
    /** 通话来源：聊天页 */
    public static final int SOURCE_CHAT = 1;
    private final Activity activity;
    private final String account;

    public ChatHelper(Activity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    /**
     * 打开与account的聊天页，extras(可为空)一并带上
     */
    public static void openChat(Context context, String account, Bundle extras, String nick) {
        Intent intent = new Intent(context, EasyChatActivity.class);
        // Caller extras go in first, so the account and nick written after them override any keys
        // with the same names.
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("account", account);
        intent.putExtra("nick", nick);
        // Starting an activity from a context that is not an Activity needs a new task, so an
        // application or service context gets FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开通话前的设置页
     */
    public void startAudioVideoCall(AVChatType type) {
        Intent intent = new Intent(activity, AVChatBeautySettingsActivity.class);
        intent.putExtra("account", account);
        // The call type travels as its int value; the settings page maps AUDIO's value back to
        // AUDIO and any other value to VIDEO.
        intent.putExtra("chat_type", type.getValue());
        intent.putExtra("source", SOURCE_CHAT);
        activity.startActivity(intent);
    }
}
