/*
 * Receives the new follow state after a follow change succeeds.
 */
package com.zenroro.club.sv.social.dialog.follow;

public interface FollowActionListener {
    void onResult(boolean isFollow);
}
