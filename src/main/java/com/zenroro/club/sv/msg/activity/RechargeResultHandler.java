/*
 * Acts on the call-check reply for the beauty-settings screen, reaching the activity through the
 * click listener that created it. Result 1 stops local call state, closes the screen and reports
 * the call. Other codes open recharge, show a call dialog, a message dialog or a notice, or toast
 * the server message. A null reply shows only the network-failure toast.
 */
package com.zenroro.club.sv.msg.activity;

import com.hj.cat.chat.R;
import com.zenroro.club.sv.base.ui.view.dialog.MessageDialog;
import com.zenroro.club.sv.base.ui.view.dialog.NoticeDialog;
import com.zenroro.club.sv.bean.http.ImCheckResponse;
import com.zenroro.club.sv.call.helper.AVChatHelper;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.msg.avchat.receiver.IncomingCallReceiver;
import com.zenroro.club.sv.social.call.record.CallRecordReporter;
import com.zenroro.club.sv.social.dialog.AVCallDialog;
import com.zenroro.club.sv.util.ToastUtils;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

class RechargeResultHandler implements RechargeHelper.RechargeResultListener {

    final RechargeClickListener clickListener;

    RechargeResultHandler(RechargeClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public void result(HttpBaseResponse response) {
        if(response == null) {
            ToastUtils.showMessage(clickListener.activity.getString(R.string.fail_to_net));
            return;
        }
        if(response.getResult() == 1) {
            // An active call helper is stopped even when the reply has no data. In that case the
            // session ends but the screen stays open.
            if(AVChatHelper.getInstance().isActive()) {
                AVChatHelper.getInstance().stop(clickListener.activity);
            }
            ImCheckResponse r = (ImCheckResponse)response;
            if(r.getData() != null) {
                // The started flag is set before the screen finishes. If stopping the preview
                // throws, the exception is only logged and the rest of the teardown still runs.
                clickListener.activity.isCallStarted = true;
                AVChatManager.getInstance().disableRtc();
                try {
                    AVChatManager.getInstance().stopVideoPreview();
                }catch (Exception e) {
                    AppLogger.getInstance().logException(e);
                }
                IncomingCallReceiver.getInstance().release();
                clickListener.activity.finish();
                CallRecordReporter.report(clickListener.activity.account, clickListener.activity.chatType.getValue(), 1, r.getData(), 0);
            }
        } else if(response.getResult() == -5) {
            clickListener.activity.openRecharge();
        } else if (response.getResult() == 12) {
            // Result 12 uses dialog type 4 for audio and 3 for video, and any other call type
            // leaves 0. The dialog is created once and then reused, so its type stays whatever the
            // first such reply chose.
            int type = 0;
            if(clickListener.activity.chatType == AVChatType.AUDIO) {
                type = 4;
            } else if(clickListener.activity.chatType == AVChatType.VIDEO) {
                type = 3;
            }
            if(clickListener.activity.callDialog == null) {
                clickListener.activity.callDialog = new AVCallDialog(null, clickListener.activity, type);
                clickListener.activity.callDialog.setCancelable(true);
                clickListener.activity.callDialog.setCanceledOnTouchOutside(true);
            }
            clickListener.activity.callDialog.show();
        } else if(response.getResult() ==  -10008) {
            // The message dialog is also reused, but its message and both buttons are reset on
            // each reply. The positive button dismisses the dialog before it opens recharge.
            if(clickListener.activity.messageDialog == null) {
                clickListener.activity.messageDialog = new MessageDialog(clickListener.activity);
                clickListener.activity.messageDialog.setCanceledOnTouchOutside(true);
            }
            clickListener.activity.messageDialog.setMessage(response.getMsg());
            clickListener.activity.messageDialog.setPositiveButton("", v->{
                clickListener.activity.messageDialog.dismiss();
                clickListener.activity.openRecharge();
            });
            clickListener.activity.messageDialog.setNegativeButton("", v->{
                clickListener.activity.messageDialog.dismiss();
            });
            clickListener.activity.messageDialog.show();
        } else if(response.getResult() == -10009) {
            // Unlike the other dialogs, the notice dialog is created new each time.
            NoticeDialog dialog = new NoticeDialog(clickListener.activity);
            dialog.show();
        } else {
            ToastUtils.showMessage(response.getMsg());
        }
    }
}
