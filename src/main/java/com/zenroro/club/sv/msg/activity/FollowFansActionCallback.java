/*
 * Handles the result of the follow dialog by closing the dialog and pushing the new follow state
 * into the first page fragment.
 */
package com.zenroro.club.sv.msg.activity;

import com.zenroro.club.sv.social.dialog.follow.FollowActionListener;
import com.zenroro.club.sv.social.fragment.follow.FollowFansFragment;

class FollowFansActionCallback implements FollowActionListener {

    final FollowAndFansListActivity activity;

    FollowFansActionCallback(FollowAndFansListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isFollow) {
        activity.followDialog.dismiss();
        // With no fragments yet, only the dialog is closed. Otherwise the first fragment must be a
        // FollowFansFragment, or the cast throws.
        if(activity.fragments.size() > 0) {
            ((FollowFansFragment)activity.fragments.get(0)).updateFollowState(isFollow);
        }
    }
}
