/*
 * Handles the gift-list reply for HomeActivity: on result 1, the data's toString is stored as
 * "gift_list" in the "gift_file_settings" preferences. On failure it calls owner.loadGiftList
 * again while owner.giftPage is below 3; that count lives in HomeActivity.
 */
package com.zenroro.club.sv.home.activity;

import com.netease.nim.uikit.bean.IMGiftBeanResponse;
import com.zenroro.club.sv.common.utils.PreferenceUtils;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.ResponseCallback;

/**
 * The gift list is cached as JSON; a failed load is retried until the third try.
 */
class GiftListCallback extends ResponseCallback {
    final HomeActivity owner;

    GiftListCallback(HomeActivity owner, Class c) {
        super(c);
        this.owner = owner;
    }

    @Override
    public void onFailure(Throwable error) {
        if (owner.giftPage < 3) {
            owner.loadGiftList();
        }
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            PreferenceUtils.getInstance(owner, "gift_file_settings")
                    .put("gift_list", ((IMGiftBeanResponse) response).getData().toString());
        }
    }
}
