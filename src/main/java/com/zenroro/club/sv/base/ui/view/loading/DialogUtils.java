/*
 * Creates a LoadingDialog, whose constructor is package-private, with the given message and
 * cancelable flag.
 */
package com.zenroro.club.sv.base.ui.view.loading;

import android.content.Context;

public class DialogUtils {

    public static LoadingDialog createLoadingDialog(Context context, String msg, boolean cancelable) {
        LoadingDialog dialog = new LoadingDialog(context, msg);
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
