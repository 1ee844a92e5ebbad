/*
 * Dialog with a message and OK and Cancel buttons from dialog_message. Callers set the text and
 * click listeners after construction.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hj.cat.chat.R;

/**
 * 消息框：内容加确定/取消按钮，按钮文字为空时用默认文字
 */
public class MessageDialog extends Dialog {

    public MessageDialog(Context context) {
        super(context);
        // The layout is set in the constructor so that the setters below can find their views
        // right away.
        setContentView(R.layout.dialog_message);
    }

    public void setMessage(String msg) {
        ((TextView) findViewById(R.id.message_dialog_text)).setText(msg);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        setButton(R.id.message_dialog_ok, text, listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        setButton(R.id.message_dialog_cancel, text, listener);
    }

    private void setButton(int id, String text, View.OnClickListener listener) {
        TextView button = findViewById(id);
        // Empty or null text keeps the label from the layout. The listener is set either way, and
        // clicking a button does not dismiss the dialog by itself.
        if (!TextUtils.isEmpty(text)) {
            button.setText(text);
        }
        button.setOnClickListener(listener);
    }
}
