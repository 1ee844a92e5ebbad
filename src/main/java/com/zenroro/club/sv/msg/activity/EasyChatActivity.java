package com.zenroro.club.sv.msg.activity;

import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;

/**
 * 聊天页(占位，待实现)
 */
public class EasyChatActivity extends BaseActivity {
}
