/*
 * Shows a single TextView with the speed_chat_title string as the whole screen, after the
 * BaseActivity setup has run through super.onCreate.
 */
package com.zenroro.club.sv.home.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.hj.cat.chat.R;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;

/**
 * 速配聊天页
 */
public class NewSpeedChatActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.speed_chat_title);
        setContentView(title);
    }
}
