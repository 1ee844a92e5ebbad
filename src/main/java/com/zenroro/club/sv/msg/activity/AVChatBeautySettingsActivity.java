package com.zenroro.club.sv.msg.activity;

import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;

/**
 * 通话前设置页(占位，待实现)
 */
public class AVChatBeautySettingsActivity extends BaseActivity {
}
