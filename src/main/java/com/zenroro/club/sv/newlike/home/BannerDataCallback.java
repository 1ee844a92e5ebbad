/*
 * Hands the outcome of a banner request to RecommendFragment.handleBannerData: the response's data
 * on success and null on failure, so the fragment handles both outcomes through one method.
 */
package com.zenroro.club.sv.newlike.home;

import com.zenroro.club.sv.bean.BannerHttpResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.ResponseCallback;

class BannerDataCallback extends ResponseCallback {
    final RecommendFragment homeFragment;

    BannerDataCallback(RecommendFragment recommendFragment, Class cls) {
        super(cls);
        this.homeFragment = recommendFragment;
    }

    @Override
    public void onFailure(Throwable th) {
        // Failure is reported as null data rather than being skipped, so handleBannerData has to
        // accept null.
        this.homeFragment.handleBannerData((BannerHttpResponse.BannerData) null);
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        BannerHttpResponse responseBean = (BannerHttpResponse) httpBaseResponse;
        this.homeFragment.handleBannerData(responseBean.getData());
    }
}
