/*
 * Privacy dialog whose body is a WebView loading the given url.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.webkit.WebView;

import com.hj.cat.chat.R;

/**
 * 隐私协议：网页内容，同意(BUTTON_POSITIVE)/不同意(BUTTON_NEGATIVE)
 */
public class PrivacyDialog extends AlertDialog {

    public PrivacyDialog(Context context, String url, OnClickListener listener) {
        super(context);
        setTitle(R.string.privacy_title);
        WebView web = new WebView(context);
        web.loadUrl(url);
        setView(web);
        // Back presses and outside taps are ignored, so the user must press a button.
        setCancelable(false);
        // Both buttons share one listener, which tells agree from refuse by its which argument,
        // BUTTON_POSITIVE or BUTTON_NEGATIVE.
        setButton(BUTTON_POSITIVE, context.getString(R.string.privacy_agree), listener);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.privacy_refuse), listener);
    }
}
