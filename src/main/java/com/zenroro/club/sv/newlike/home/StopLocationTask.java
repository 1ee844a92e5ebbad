/*
 * Runnable that stops the owner's location client when run. It does nothing if no client exists.
 */
package com.zenroro.club.sv.newlike.home;

class StopLocationTask implements Runnable {
    final NewLikeFragment2 owner;

    StopLocationTask(NewLikeFragment2 owner) {
       this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.locationClient != null) {
           owner.locationClient.stopLocation();
        }
    }
}
