/*
 * Dialog showing a progress spinner beside a message.
 */
package com.zenroro.club.sv.base.ui.view.loading;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载框
 */
public class LoadingDialog extends Dialog {

    LoadingDialog(Context context, String msg) {
        super(context);
        // LinearLayout defaults to horizontal, so the spinner sits left of the text. Outside this
        // package, construct it through DialogUtils.
        LinearLayout layout = new LinearLayout(context);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        layout.addView(text);
        setContentView(layout);
    }
}
