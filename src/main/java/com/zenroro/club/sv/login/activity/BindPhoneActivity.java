/*
 * Bind-phone screen whose whole content is one TextView, created in code and set as the content
 * view, showing the home_bind_phone string.
 */
package com.zenroro.club.sv.login.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.hj.cat.chat.R;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.home_bind_phone);
        setContentView(title);
    }
}
