/*
 * Restarts paging at page 1 and reloads the list, the banner and the my-list of NewLikeFragment2
 * together.
 */
package com.zenroro.club.sv.newlike.home;

import com.github.jdsjlzx.b.g_2;

class RefreshListener implements g_2 {

    final NewLikeFragment2 fragment;

    RefreshListener(NewLikeFragment2 newLikeFragment2) {
        this.fragment = newLikeFragment2;
    }

    @Override
    public void a() {
        // pageIndex is reset before requestNewLikeList reads it.
        fragment.pageIndex = 1;
        fragment.requestNewLikeList();
        fragment.requestBanner();
        fragment.requestMyList();
    }
}
