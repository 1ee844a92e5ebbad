/*
 * Pre-call screen. It reads the peer account, call type and source from the intent. It starts the
 * local camera preview through AVChatManager and wires the beauty, back and call buttons. Creating
 * it also makes sure the shared incoming-call receiver is registered. On destroy, unless
 * isCallStarted is true, it disables RTC and releases that receiver; otherwise both stay alive for
 * the call.
 */
package com.zenroro.club.sv.msg.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.hj.cat.chat.R;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.dialog.MessageDialog;
import com.zenroro.club.sv.beauty.view.BeautyPopupView;
import com.zenroro.club.sv.common.utils.PreferenceUtils;
import com.zenroro.club.sv.core.api.ApiUrls;
import com.zenroro.club.sv.msg.avchat.receiver.IncomingCallReceiver;
import com.zenroro.club.sv.social.dialog.AVCallDialog;

/**
 * 通话前设置页：摄像头预览、美颜，发起通话前检查余额
 */
public class AVChatBeautySettingsActivity extends BaseActivity implements BeautyPopupView.OnBeautyChangeListener {
    String account;
    AVChatType chatType;
    int source;
    BeautyPopupView beautyPopup;
    RechargeHelper rechargeHelper;
    boolean isCallStarted;
    AVCallDialog callDialog;
    MessageDialog messageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avchat_beauty_settings);
        account = getIntent().getStringExtra("account");
        // Any value other than AUDIO's becomes VIDEO, including a missing extra, which defaults to
        // VIDEO's value.
        chatType = getIntent().getIntExtra("chat_type", AVChatType.VIDEO.getValue()) == AVChatType.AUDIO.getValue() ? AVChatType.AUDIO : AVChatType.VIDEO;
        source = getIntent().getIntExtra("source", 0);
        findViewById(R.id.avchat_beauty_btn).setOnClickListener(new BeautyPopupClickListener(this));
        findViewById(R.id.avchat_back_btn).setOnClickListener(new BeautySettingsBackClickListener(this));
        findViewById(R.id.avchat_call_btn).setOnClickListener(new RechargeClickListener(this));
        // The call is made for its side effect: the first getInstance creates and registers the
        // shared receiver.
        IncomingCallReceiver.getInstance();
        // RTC is enabled first, then the preview view is attached, then the preview starts;
        // onDestroy undoes the enable when no call began.
        AVChatManager.getInstance().enableRtc();
        AVChatManager.getInstance().setupLocalVideoRender(findViewById(R.id.avchat_preview));
        AVChatManager.getInstance().startVideoPreview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isCallStarted) {
            AVChatManager.getInstance().disableRtc();
            IncomingCallReceiver.getInstance().release();
        }
    }

    @Override
    public void onBeautyChanged(int level) {
        // Each change is saved at once under the key "level" in the "beauty" preferences.
        PreferenceUtils.getInstance(this, "beauty").put("level", level);
    }

    void openRecharge() {
        // Opens the recharge page URL with an ACTION_VIEW intent, so any app that handles the URL
        // can show it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ApiUrls.getUrl("/h5/recharge"))));
    }
}
