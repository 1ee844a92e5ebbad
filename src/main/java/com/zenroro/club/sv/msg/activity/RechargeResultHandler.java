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

    final RechargeClickListener activity;

    RechargeResultHandler(RechargeClickListener activity) {
        this.activity = activity;
    }


    @Override
    public void result(HttpBaseResponse response) {
        if(response == null) {
            ToastUtils.showMessage(activity.activity.getString(R.string.fail_to_net));
            return;
        }
        if(response.getResult() == 1) {
            if(AVChatHelper.getInstance().isActive()) {
                AVChatHelper.getInstance().stop(activity.activity);
            }
            ImCheckResponse r = (ImCheckResponse)response;
            if(r.getData() != null) {
                activity.activity.isCallStarted = true;
                AVChatManager.getInstance().disableRtc();
                try {
                    AVChatManager.getInstance().stopVideoPreview();
                }catch (Exception e) {
                    AppLogger.getInstance().logException(e);
                }
                IncomingCallReceiver.getInstance().release();
                activity.activity.finish();
                CallRecordReporter.report(activity.activity.account, activity.activity.chatType.getValue(), 1, r.getData(), 0);
            }
        } else if(response.getResult() == -5) {
            activity.activity.openRecharge();
        } else if (response.getResult() == 12) {
            int type = 0;
            if(activity.activity.chatType == AVChatType.AUDIO) {
                type = 4;
            } else if(activity.activity.chatType == AVChatType.VIDEO) {
                type = 3;
            }
            if(activity.activity.callDialog == null) {
                activity.activity.callDialog = new AVCallDialog(null, activity.activity, type);
                activity.activity.callDialog.setCancelable(true);
                activity.activity.callDialog.setCanceledOnTouchOutside(true);
            }
            activity.activity.callDialog.show();
        } else if(response.getResult() ==  -10008) {
            if(activity.activity.messageDialog == null) {
                activity.activity.messageDialog = new MessageDialog(activity.activity);
                activity.activity.messageDialog.setCanceledOnTouchOutside(true);
            }
            activity.activity.messageDialog.setMessage(response.getMsg());
            activity.activity.messageDialog.setPositiveButton("", v->{
                activity.activity.messageDialog.dismiss();
                activity.activity.openRecharge();
            });
            activity.activity.messageDialog.setNegativeButton("", v->{
                activity.activity.messageDialog.dismiss();
            });
            activity.activity.messageDialog.show();
        } else if(response.getResult() == -10009) {
            NoticeDialog dialog = new NoticeDialog(activity.activity);
            dialog.show();
        } else {
            ToastUtils.showMessage(response.getMsg());
        }
    }
}
