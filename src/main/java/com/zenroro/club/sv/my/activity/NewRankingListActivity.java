/*
 * Ranking screen whose whole content is one TextView, created in code and set as the content view,
 * showing the ranking_title string.
 */
package com.zenroro.club.sv.my.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.hj.cat.chat.R;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;

/**
 * 排行榜页
 */
public class NewRankingListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.ranking_title);
        setContentView(title);
    }
}
