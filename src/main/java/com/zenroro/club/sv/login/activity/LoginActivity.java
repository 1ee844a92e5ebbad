/*
 * Login screen that shows only a TextView holding the "msg_tips" string extra from the launching
 * intent; when that extra is absent, the text is empty.
 */
package com.zenroro.club.sv.login.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;

/**
 * 登录页：显示传入的提示(msg_tips)
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tips = new TextView(this);
        tips.setText(getIntent().getStringExtra("msg_tips"));
        setContentView(tips);
    }
}
