/*
 * Live tab fragment that builds its view in code: a ScrollView wrapping one TextView with the
 * home_live string, plus a method that jumps back to the top.
 */
package com.zenroro.club.sv.livehall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hj.cat.chat.R;
import com.zenroro.club.sv.base.ui.view.BaseFragment;

/**
 * 直播页
 */
public class LiveFragment extends BaseFragment {
    /**
     * Assigned only in onCreateView, so scrollToTop may be called only after the view has been
     * created.
     */
    ScrollView scrollView;

    public static LiveFragment newInstance() {
        return new LiveFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        scrollView = new ScrollView(getContext());
        TextView text = new TextView(getContext());
        text.setText(R.string.home_live);
        scrollView.addView(text);
        return scrollView;
    }

    public void scrollToTop() {
        scrollView.scrollTo(0, 0);
    }
}
