/*
 * Builds a vertical layout in code: the title text above a WebView that loads the url extra, both
 * read from the starting intent.
 */
package com.zenroro.club.sv.live.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;

/**
 * 网页：标题(title)和网址(hall_master_data)的内容
 */
public class BannerWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        WebView web = new WebView(this);
        // JavaScript is enabled before loadUrl, so scripts already run on the first page loaded.
        web.getSettings().setJavaScriptEnabled(true);
        web.loadUrl(getIntent().getStringExtra("hall_master_data"));
        root.addView(title);
        root.addView(web);
        setContentView(root);
    }
}
