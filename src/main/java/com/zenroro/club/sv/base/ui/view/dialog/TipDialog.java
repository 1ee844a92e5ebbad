/*
 * Forced-update variant of UpdateLayerDialog.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

import android.content.Context;

/**
 * 强制升级：不可取消，立即更新打开下载地址后弹框仍在
 */
public class TipDialog extends UpdateLayerDialog {

    public TipDialog(Context context, String content, String url) {
        super(context, content, url);
        setCancelable(false);
        // The button exists only once the dialog is shown. Replacing its click listener skips
        // AlertDialog's dismiss, so the button opens the url but the dialog stays.
        setOnShowListener(d -> getButton(BUTTON_POSITIVE).setOnClickListener(v -> download.run()));
    }
}
