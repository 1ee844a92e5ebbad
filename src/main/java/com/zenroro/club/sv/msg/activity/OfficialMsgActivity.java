/*
 * Official message list with pull-to-refresh and paging. Refresh loads page 1; load-more asks for
 * the next page while hasMore holds. Results return through OfficialMsgCallback into showMessages.
 * loadingPage records which page was requested, and page advances only when results are shown.
 */
package com.zenroro.club.sv.msg.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hj.cat.chat.R;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.loading.DialogUtils;
import com.zenroro.club.sv.bean.http.MsgSystemOfficiResponse;
import com.zenroro.club.sv.common.net.HttpClient;
import com.zenroro.club.sv.core.api.ApiUrls;
import com.zenroro.club.sv.util.ToastUtils;

import java.util.List;

/**
 * 官方消息，下拉刷新、上拉分页
 */
public class OfficialMsgActivity extends BaseActivity {
    SmartRefreshLayout refreshLayout;
    /**
     * Starts true and is reset by every page-1 load; when false, load-more only ends the spinner
     * and sends no request.
     */
    boolean hasMore = true;
    /**
     * Last page shown; it is 0 before any data arrives and is updated only in showMessages.
     */
    int page;
    private int loadingPage;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_msg);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.official_msg_list)).setAdapter(adapter);
        refreshLayout = findViewById(R.id.official_msg_refresh);
        refreshLayout.setOnRefreshListener(layout -> load(1));
        refreshLayout.setOnLoadMoreListener(layout -> {
            if (hasMore) {
                // Example: after page 2 has been shown, load-more requests page 3.
                load(page + 1);
            } else {
                refreshLayout.finishLoadMore();
            }
        });
        progressDialog = DialogUtils.createLoadingDialog(this, getString(R.string.official_msg_loading), false);
        // The loading dialog is shown only for the first request, not for later refreshes or
        // load-more.
        progressDialog.show();
        load(1);
    }

    private void load(int page) {
        loadingPage = page;
        if (page == 1) {
            hasMore = true;
        }
        RequestParams params = new RequestParams(ToastUtils.getCommonParams());
        params.put("page", page);
        HttpClient.post(ApiUrls.getUrl("/msg/official/list"), params, new OfficialMsgCallback(this, MsgSystemOfficiResponse.class));
    }

    void showMessages(List<MsgSystemOfficiResponse.Msg> list) {
        page = loadingPage;
        // Page 1 replaces the list and later pages append. Example: a refresh calls load(1), and
        // showMessages then clears the list before adding that page's messages.
        if (page == 1) {
            adapter.clear();
        }
        for (MsgSystemOfficiResponse.Msg msg : list) {
            // Only each message's content string is displayed.
            adapter.add(msg.getContent());
        }
    }
}
