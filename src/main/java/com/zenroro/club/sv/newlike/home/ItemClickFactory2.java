/*
 * Reacts to an item click in RecommendFragment's list by refreshing its adapter, and only does so
 * when an adapter exists.
 */
package com.zenroro.club.sv.newlike.home;

import com.zenroro.club.sv.bean.recyclerview.ListTypeFactory;
import com.zenroro.club.sv.common.utils.AppLogger;

class ItemClickFactory2 extends ListTypeFactory {
    final RecommendFragment homeFragment;

    ItemClickFactory2(RecommendFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void clickItem(int position) {
        if (this.homeFragment.adapter != null) {
            try {
                AppLogger.getInstance().debug("mVoiceInfoLastPosition:" + this.homeFragment.pendingPosition);
                // When isBoy is set, every row is redrawn and the clicked position is stored in
                // pendingPosition; otherwise only that row is rebound and pendingPosition keeps
                // its old value.
                if (this.homeFragment.isBoy) {
                    this.homeFragment.adapter.notifyDataSetChanged();
                    this.homeFragment.pendingPosition = position;
                    return;
                }
                this.homeFragment.adapter.notifyItemChanged(position);
            } catch (Exception e) {
                AppLogger.getInstance().logException(e);
            }
        }
    }
}
