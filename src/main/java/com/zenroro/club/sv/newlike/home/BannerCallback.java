/*
 * Relays the banner request's outcome to the recommend fragment: a successful response passes its
 * data to showBanner, and a network failure calls showBanner with null, so the fragment also
 * handles the no-banner case.
 */
package com.zenroro.club.sv.newlike.home;

import com.zenroro.club.sv.bean.BannerHttpResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.ResponseCallback;

class BannerCallback extends ResponseCallback {
    final NewLikeRecommendFragment fragment;

    BannerCallback(NewLikeRecommendFragment fragment, Class c) {
        super(c);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable error) {
        fragment.showBanner(null);
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        fragment.showBanner(((BannerHttpResponse) response).getData());
    }
}
