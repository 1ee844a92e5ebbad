/*
 * Handles the daily guide reply for HomeActivity, parsed as a CheckUpdateResponse. With result 1
 * and non-empty content, it shows a message dialog whose go button opens the data's url in
 * BannerWebViewActivity, using the content as the page title. Failures show nothing.
 */
package com.zenroro.club.sv.home.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;

import com.hj.cat.chat.R;
import com.zenroro.club.sv.bean.http.CheckUpdateResponse;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.ResponseCallback;

/**
 * Today's guide layer, when there is one, opens its page in BannerWebViewActivity.
 */
class DailyGuideLayerCallback extends ResponseCallback {
    final HomeActivity owner;

    DailyGuideLayerCallback(HomeActivity owner, Class c) {
        super(c);
        this.owner = owner;
    }

    @Override
    public void onFailure(Throwable error) {
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        CheckUpdateResponse.Data d = ((CheckUpdateResponse) response).getData();
        if (response.getResult() == 1 && d != null && !TextUtils.isEmpty(d.content)) {
            // The lambda captures d, so the button later opens the url from this same reply
            // object.
            new AlertDialog.Builder(owner).setMessage(d.content).setPositiveButton(R.string.guide_go, (dialog, w) ->
                    owner.startActivity(new Intent(owner, BannerWebViewActivity.class)
                            .putExtra("hall_master_data", d.url).putExtra("title", d.content))).show();
        }
    }
}
