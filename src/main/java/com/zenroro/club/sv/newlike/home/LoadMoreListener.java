/*
 * Moves NewLikeFragment2 to the next page and requests it; requestNewLikeList takes the page back
 * again if there is no network.
 */
package com.zenroro.club.sv.newlike.home;

import com.github.jdsjlzx.b.e_2;

class LoadMoreListener implements e_2 {

    final NewLikeFragment2 fragment;

    LoadMoreListener(NewLikeFragment2 newLikeFragment2) {
        this.fragment = newLikeFragment2;
    }

    @Override
    public void a() {
        fragment.pageIndex++;
        fragment.requestNewLikeList();
    }
}
