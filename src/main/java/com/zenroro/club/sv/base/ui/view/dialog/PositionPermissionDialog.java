/*
 * Alert saying that either the location service (isService true) or the location permission is
 * off, with a button that opens the system location settings.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.hj.cat.chat.R;

/**
 * 定位提示：去设置打开定位(结果回到请求989)
 */
public class PositionPermissionDialog extends AlertDialog {

    public PositionPermissionDialog(Context context, boolean isService) {
        super(context);
        setMessage(context.getString(isService ? R.string.position_service_tips : R.string.position_permission_tips));
        // The context must be an Activity for this cast. That activity receives the result in
        // onActivityResult with request code 989.
        setButton(BUTTON_POSITIVE, context.getString(R.string.home_go_settings), (d, w) ->
                ((Activity) context).startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 989));
        // A null listener still dismisses the dialog on click.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.home_cancel), (OnClickListener) null);
    }
}
