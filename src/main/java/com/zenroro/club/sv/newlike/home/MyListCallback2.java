/*
 * Feeds the user's own entries to the recommend fragment: result 1 with non-null data passes
 * getData().getList() to addMyEntry, and a network failure passes null.
 */
package com.zenroro.club.sv.newlike.home;

import com.zenroro.club.sv.bean.http.NewLikeResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.ResponseCallback;

class MyListCallback2 extends ResponseCallback {
    final NewLikeRecommendFragment fragment;

    MyListCallback2(NewLikeRecommendFragment fragment, Class c) {
        super(c);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable error) {
        fragment.addMyEntry(null);
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Any other result, or null data, makes no call to addMyEntry at all.
        if (response.getResult() == 1 && ((NewLikeResponse) response).getData() != null) {
            fragment.addMyEntry(((NewLikeResponse) response).getData().getList());
        }
    }
}
