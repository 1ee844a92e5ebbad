/*
 * Passes a tap on a NewLikeFragment2 header banner on to BannerClickHelper, along with the tapped
 * banner and its index.
 */
package com.zenroro.club.sv.newlike.home;

import android.content.Context;

import com.zenroro.club.sv.base.ui.view.RollHeaderBannerView;
import com.zenroro.club.sv.bean.Banner;
import com.zenroro.club.sv.core.jump.BannerClickHelper;

import java.lang.ref.WeakReference;

class BannerClickListener implements RollHeaderBannerView.OnHeaderViewClickListener {

    final NewLikeFragment2 fragment;

    BannerClickListener(NewLikeFragment2 newLikeFragment2) {
        this.fragment = newLikeFragment2;
    }

    @Override
    public void onHeaderViewClick(Banner banner, int index) {
        // The context is wrapped again from activityRef at tap time, so if the activity is already
        // gone, the helper gets a reference whose referent is null.
        BannerClickHelper.handleClick(new WeakReference<Context>(fragment.activityRef.get()), banner, index);
    }
}
