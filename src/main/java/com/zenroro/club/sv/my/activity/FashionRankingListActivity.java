/*
 * Fashion-edition ranking screen whose whole content is one code-built TextView showing the
 * fashion_ranking_title string.
 */
package com.zenroro.club.sv.my.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.hj.cat.chat.R;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;

/**
 * 时尚版排行榜页
 */
public class FashionRankingListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.fashion_ranking_title);
        setContentView(title);
    }
}
