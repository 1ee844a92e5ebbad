/*
 * Handles the word-list reply for HomeActivity: on result 1 with a non-null array, the list
 * replaces DirtyWordManager's words. The whole reply is then serialized back to JSON into the
 * owner's dirtyWordSettings under "dirty_word".
 */
package com.zenroro.club.sv.home.activity;

import com.google.gson.Gson;
import com.zenroro.club.sv.bean.http.IMDirkWordResponse;
import com.zenroro.club.sv.core.filter.DirtyWordManager;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.ResponseCallback;

/**
 * The words are used at once and cached for the next start.
 */
class DirtyWordCallback extends ResponseCallback {
    final HomeActivity owner;

    DirtyWordCallback(HomeActivity owner, Class c) {
        super(c);
        this.owner = owner;
    }

    @Override
    public void onFailure(Throwable error) {
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        String[] words = ((IMDirkWordResponse) response).getData();
        if (response.getResult() == 1 && words != null) {
            DirtyWordManager.getInstance().setWords(words);
            // The full response is saved rather than just the array, so the stored JSON keeps
            // result and msg alongside the words.
            owner.dirtyWordSettings.put("dirty_word", new Gson().toJson(response));
        }
    }
}
