/*
 * Runnable wrapper that calls setNickname on the chat activity on whichever thread runs it.
 */
package com.zenroro.club.sv.msg.activity;

class SetNicknameTask implements Runnable {
    final EasyChatActivity activity;

    SetNicknameTask(EasyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setNickname();
    }
}
