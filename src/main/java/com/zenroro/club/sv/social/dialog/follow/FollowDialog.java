/*
 * Confirm dialog for following or unfollowing a user, with text chosen by the current state.
 * Tapping OK posts to /social/follow/set with value 0 to unfollow or 1 to follow.
 * FollowSetCallback then reports the opposite of the old state to the listener.
 */
package com.zenroro.club.sv.social.dialog.follow;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.hj.cat.chat.R;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClient;
import com.zenroro.club.sv.core.api.ApiUrls;
import com.zenroro.club.sv.util.ToastUtils;

/**
 * 关注/取消关注确认框，成功后把新的关注状态交给listener
 */
public class FollowDialog extends Dialog {

    public FollowDialog(Context context, int uid, String nick, boolean followed, FollowActionListener listener) {
        super(context);
        setContentView(R.layout.dialog_follow);
        ((TextView) findViewById(R.id.follow_dialog_text)).setText(context.getString(followed ? R.string.follow_cancel_tips : R.string.follow_tips, nick));
        findViewById(R.id.follow_dialog_ok).setOnClickListener(v -> {
            RequestParams params = new RequestParams(ToastUtils.getCommonParams());
            params.put("to_uid", uid);
            params.put("value", followed ? 0 : 1);
            // !followed is the state expected after success; for example, followed true posts
            // value 0 and later reports false.
            HttpClient.post(ApiUrls.getUrl("/social/follow/set"), params, new FollowSetCallback(listener, !followed, HttpBaseResponse.class));
        });
    }
}
