/*
 * Screen for the full list of liked users, currently just one code-built TextView showing the
 * my_like_title string.
 */
package com.zenroro.club.sv.newlike.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.hj.cat.chat.R;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;

/**
 * 我的喜欢全部列表页
 */
public class NewLikeMyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.my_like_title);
        setContentView(title);
    }
}
