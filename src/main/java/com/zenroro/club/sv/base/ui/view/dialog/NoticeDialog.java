/*
 * Dialog showing notice_tips in a plain TextView.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.hj.cat.chat.R;

/**
 * 提示框
 */
public class NoticeDialog extends Dialog {

    public NoticeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is built in onCreate, which runs on first show rather than at construction.
        TextView text = new TextView(getContext());
        text.setText(R.string.notice_tips);
        setContentView(text);
    }
}
