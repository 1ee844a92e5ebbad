/*
 * Alert showing system_notification_tips with a single OK button that only dismisses it, since its
 * listener is null.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.hj.cat.chat.R;

/**
 * 无网络时的消息提示
 */
public class SystemNotificationDialog extends AlertDialog {

    public SystemNotificationDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.system_notification_tips));
        setButton(BUTTON_POSITIVE, context.getString(R.string.home_ok), (OnClickListener) null);
    }
}
