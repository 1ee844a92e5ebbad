/*
 * Click handler for the recommend list: on an item click it redraws the whole adapter, then stores
 * the clicked position in the fragment's refreshPosition.
 */
package com.zenroro.club.sv.newlike.home;

import com.zenroro.club.sv.bean.recyclerview.ListTypeFactory;
import com.zenroro.club.sv.common.utils.AppLogger;

class ItemClickFactory3 extends ListTypeFactory {
    final NewLikeRecommendFragment fragment;

    ItemClickFactory3( NewLikeRecommendFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void clickItem( int position ) {
        if (fragment.mainAdapter != null){//刷新上个选中位置
            try {
                AppLogger.getInstance().debug("mVoiceInfoLastPosition:"+fragment.refreshPosition);
                fragment.mainAdapter.notifyDataSetChanged();
                // This runs only after the redraw, so the log above shows the previous position;
                // if the adapter throws, the position stays unchanged.
                fragment.refreshPosition = position;
            }catch (Exception e){
                AppLogger.getInstance().logException(e);
            }
        }
    }

}
