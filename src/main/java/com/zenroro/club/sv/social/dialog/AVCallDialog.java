/*
 * Dialog that only shows a busy notice about the other party: type 3 picks the video text, any
 * other type picks the audio text, and the listener runs on dismiss.
 */
package com.zenroro.club.sv.social.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.hj.cat.chat.R;

/**
 * 通话提示框，type 3:对方视频通话中 4:对方语音通话中
 */
public class AVCallDialog extends Dialog {

    public AVCallDialog(DialogInterface.OnDismissListener listener, Context context, int type) {
        super(context);
        setOnDismissListener(listener);
        TextView text = new TextView(context);
        text.setText(type == 3 ? R.string.avcall_busy_video : R.string.avcall_busy_audio);
        setContentView(text);
    }
}
