/*
 * Feeds the banner response for NewLikeFragment2 into showBanner; a failed request passes null,
 * which showBanner treats as having no banners and so hides the banner view.
 */
package com.zenroro.club.sv.newlike.home;

import com.zenroro.club.sv.bean.BannerHttpResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.ResponseCallback;

class HomeBannerCallback extends ResponseCallback {

    final NewLikeFragment2 fragment;

    HomeBannerCallback(NewLikeFragment2 newLikeFragment2, Class cls) {
        super(cls);
        this.fragment = newLikeFragment2;
    }

    @Override
    public void onFailure(Throwable th) {
        fragment.showBanner((BannerHttpResponse.BannerData) null);
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        // The cast relies on the constructor having been given BannerHttpResponse.class, as
        // requestBanner does.
        BannerHttpResponse response = (BannerHttpResponse) httpBaseResponse;
        fragment.showBanner(response.getData());
    }
}
