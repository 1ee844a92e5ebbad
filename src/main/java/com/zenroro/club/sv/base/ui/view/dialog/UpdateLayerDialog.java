/*
 * Update alert with a title, the content text and an update-now button. The button opens url with
 * ACTION_VIEW and then dismisses the dialog like any AlertDialog button.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.hj.cat.chat.R;

/**
 * 升级提示：更新内容，立即更新打开下载地址
 */
public class UpdateLayerDialog extends AlertDialog {
    /** 打开下载地址 */
    final Runnable download;

    public UpdateLayerDialog(Context context, String content, String url) {
        super(context);
        // Stored as a field so that TipDialog can rebind the button to the same action.
        download = () -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        setTitle(R.string.update_title);
        setMessage(content);
        setButton(BUTTON_POSITIVE, context.getString(R.string.update_now), (d, w) -> download.run());
    }
}
