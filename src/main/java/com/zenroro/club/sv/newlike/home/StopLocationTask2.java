/*
 * Runnable that stops the fragment's location client if one exists, so it can be posted with a
 * delay.
 */
package com.zenroro.club.sv.newlike.home;

class StopLocationTask2 implements Runnable {
    final NewLikeRecommendFragment fragment;


    StopLocationTask2( NewLikeRecommendFragment fragment ) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        if ( fragment.locationClient != null) {
            fragment.locationClient.stopLocation();
        }
    }
}
