/*
 * Per-contact chat settings screen. Each of the five switch views flips its boolean flag, redraws
 * its switch icon and posts the new value. The follow switch posts to the follow endpoint; the
 * others post to the IM settings endpoint. On create, three requests keyed by to_uid load the
 * current settings, the contact's room and the do-not-disturb list. Their callbacks receive this
 * activity, with its package-visible fields, setSwitchState and showRoomInfo. Pinned contacts and
 * the disturb list have local caches in the top_contacts and disturb_list preferences.
 */
package com.zenroro.club.sv.msg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hj.cat.chat.R;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.http.DisturbResponse;
import com.zenroro.club.sv.bean.http.ImSettingsResponse;
import com.zenroro.club.sv.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClient;
import com.zenroro.club.sv.common.net.ResponseCallback;
import com.zenroro.club.sv.common.utils.PreferenceUtils;
import com.zenroro.club.sv.core.api.ApiUrls;
import com.zenroro.club.sv.util.ToastUtils;

/**
 * 聊天设置：免打扰、动态、关注、拉黑、置顶，对方所在房间
 */
public class MsgChatSettingActivity extends BaseActivity {
    View noPushView, feedView, followView, blackView, topView;
    boolean isNoPush, isFeed, isFollow, isBlack, isTop;
    String account;
    PreferenceUtils topContactCache, disturbCache;
    private TextView roomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_chat_setting);
        account = getIntent().getStringExtra("account");
        topContactCache = PreferenceUtils.getInstance(this, "top_contacts");
        disturbCache = PreferenceUtils.getInstance(this, "disturb_list");
        roomView = findViewById(R.id.chat_setting_room);
        noPushView = findViewById(R.id.chat_setting_nopush);
        feedView = findViewById(R.id.chat_setting_feed);
        followView = findViewById(R.id.chat_setting_follow);
        blackView = findViewById(R.id.chat_setting_black);
        topView = findViewById(R.id.chat_setting_top);
        // The flag is flipped inside the argument, so toggle receives the new value. No-push uses
        // NoOpResultCallback, pin-to-top uses TopToggleCallback, and the rest use
        // ChatSettingResultCallback.
        noPushView.setOnClickListener(v -> toggle(v, isNoPush = !isNoPush, "isnopush", new NoOpResultCallback(this, HttpBaseResponse.class)));
        feedView.setOnClickListener(v -> toggle(v, isFeed = !isFeed, "isfeed", new ChatSettingResultCallback(this, HttpBaseResponse.class)));
        followView.setOnClickListener(v -> toggle(v, isFollow = !isFollow, "isfollow", new ChatSettingResultCallback(this, HttpBaseResponse.class)));
        blackView.setOnClickListener(v -> toggle(v, isBlack = !isBlack, "isblack", new ChatSettingResultCallback(this, HttpBaseResponse.class)));
        topView.setOnClickListener(v -> toggle(v, isTop = !isTop, "isup", new TopToggleCallback(this, HttpBaseResponse.class)));
        HttpClient.post(ApiUrls.getUrl("/social/im/settings"), params(), new ChatSettingLoadCallback(this, ImSettingsResponse.class));
        HttpClient.post(ApiUrls.getUrl("/social/room/user_room"), params(), new ToUserRoomInfoCallback(this, ToUserRoomInfoResponse.class));
        HttpClient.post(ApiUrls.getUrl("/social/im/disturb_list"), params(), new DisturbListCallback(this, DisturbResponse.class));
    }

    private RequestParams params() {
        // Every request starts from the shared common parameters and adds to_uid set to the peer
        // account.
        RequestParams params = new RequestParams(ToastUtils.getCommonParams());
        params.put("to_uid", account);
        return params;
    }

    // 关注走关注接口，其余开关走聊天设置接口
    private void toggle(View view, boolean on, String key, ResponseCallback callback) {
        // The icon changes before the request is sent, without waiting for the server's reply.
        setSwitchState(view, on);
        RequestParams params = params();
        params.put("key", key);
        // Booleans are sent as 1 and 0; for example, turning the blacklist on sends key=isblack
        // and value=1.
        params.put("value", on ? 1 : 0);
        // The endpoint is chosen by view identity, not by key: only followView posts to the follow
        // endpoint.
        HttpClient.post(ApiUrls.getUrl(view == followView ? "/social/follow/set" : "/social/im/set_settings"), params, callback);
    }

    /**
     * Only the right compound drawable is set, and left, top and bottom are cleared, so the view
     * must be a TextView.
     */
    void setSwitchState(View view, boolean on) {
        ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, on ? R.drawable.switch_on : R.drawable.switch_off, 0);
    }

    void showRoomInfo(ToUserRoomInfoResponse.ToUserRoom room) {
        // The room name is formatted into the chat_setting_room string.
        roomView.setText(getString(R.string.chat_setting_room, room.getName()));
    }
}
