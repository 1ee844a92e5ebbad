/*
 * MyFragment variant with identical behaviour, adding only a no-argument factory.
 */
package com.zenroro.club.sv.mine.fragment;

/**
 * 邻居版的我的页
 */
public class NeighborMyFragment extends MyFragment {

    public static NeighborMyFragment newInstance() {
        return new NeighborMyFragment();
    }
}
