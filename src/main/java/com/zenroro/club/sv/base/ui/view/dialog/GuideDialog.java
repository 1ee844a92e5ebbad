/*
 * Guide tips alert with one positive button. The caller's listener handles the click, after which
 * AlertDialog dismisses itself.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.hj.cat.chat.R;

/**
 * 新手指引
 */
public class GuideDialog extends AlertDialog {

    public GuideDialog(Context context, OnClickListener listener) {
        super(context);
        setMessage(context.getString(R.string.guide_tips));
        setButton(BUTTON_POSITIVE, context.getString(R.string.guide_go), listener);
    }
}
