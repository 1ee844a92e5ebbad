/*
 * Observer for incoming message batches; each batch, whatever its size or content, only calls
 * owner.refreshRecentContacts.
 */
package com.zenroro.club.sv.home.activity;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * New messages refresh the unread count.
 */
class IncomingMessageObserver implements Observer<List<IMMessage>> {
    final HomeActivity owner;

    IncomingMessageObserver(HomeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(List<IMMessage> messages) {
        owner.refreshRecentContacts();
    }
}
