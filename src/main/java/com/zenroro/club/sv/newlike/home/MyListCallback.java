/*
 * Callback for the owner's my-list request. A failure passes null to showMyList, and a result of 1
 * with data passes the data's list.
 */
package com.zenroro.club.sv.newlike.home;

import com.zenroro.club.sv.bean.http.NewLikeResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.ResponseCallback;

class MyListCallback extends ResponseCallback {
    final NewLikeFragment2 owner;

    MyListCallback(NewLikeFragment2 owner,Class c) {
        super(c);
        this.owner = owner;
    }

    @Override
    public void onFailure(Throwable error) {
        owner.showMyList(null);
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // A non-1 result, or a response without data, leaves the list untouched, unlike a failure,
        // which still calls showMyList(null).
        if (response.getResult() == 1) {
            NewLikeResponse hr = (NewLikeResponse) response;
            if (hr.getData() != null) {
                owner.showMyList(hr.getData().getList());
            }
        }
    }
}
