/*
 * Message tab fragment whose view, built fresh on each onCreateView, is a single TextView with the
 * home_msg string; newInstance creates it without arguments.
 */
package com.zenroro.club.sv.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hj.cat.chat.R;
import com.zenroro.club.sv.base.ui.view.BaseFragment;

/**
 * 消息页
 */
public class MessageFragment extends BaseFragment {

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getContext());
        text.setText(R.string.home_msg);
        return text;
    }
}
