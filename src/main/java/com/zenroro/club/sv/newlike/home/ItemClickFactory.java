/*
 * Click hook for NewLikeFragment2's list: a click only redraws the clicked row through the owner's
 * mainAdapter.
 */
package com.zenroro.club.sv.newlike.home;

import com.zenroro.club.sv.bean.recyclerview.ListTypeFactory;
import com.zenroro.club.sv.common.utils.AppLogger;

class ItemClickFactory extends ListTypeFactory {
    final NewLikeFragment2 owner;

    ItemClickFactory(NewLikeFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void clickItem(int position) {
        // With no adapter yet, the click does nothing. Exceptions from notifyItemChanged are
        // logged rather than thrown.
        if (owner.mainAdapter != null) {
            try {
                owner.mainAdapter.notifyItemChanged(position);
            } catch (Exception e) {
                AppLogger.getInstance().logException(e);
            }
        }
    }
}
