/*
 * Pages through official messages on a screen whose list fills ten rows per page. The first load
 * shows a LoadingDialog, and pull() triggers load-more or refresh on refreshLayout between
 * settling pauses. With 12 seeded messages, the loads give 10 rows, then 12, then an empty reply
 * that clears hasMore and leaves page at 2. A refresh that fails on the network keeps the rows
 * shown, and a good refresh starts over at page 1.
 */
package com.zenroro.club.sv.msg.activity;

import static apiserver.AppRunner.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.hj.cat.chat.R;
import com.zenroro.club.sv.base.ui.view.loading.LoadingDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.AppRunner;

@RunWith(RobolectricTestRunner.class)
public class OfficialMsgActivityTest {
    AppRunner runner;

    @After
    public void tearDown() {
        runner.stop();
    }

    /** Lets the last pull settle, pulls, and lets the pull start its load. */
    static void pull(Runnable pull) {
        AppRunner.advance(1000);
        pull.run();
        AppRunner.advance(1000);
    }

    @Test
    public void pagesThroughMessagesUntilAnEmptyReply() throws Exception {
        StringBuilder msgs = new StringBuilder();
        // Builds 12 entries with content m1 to m12.
        for (int i = 1; i <= 12; i++) {
            msgs.append(i > 1 ? "," : "").append("{'content':'m").append(i).append("'}");
        }
        runner = new AppRunner("{'app_prefs':{'user_info':{'uid':1001,'token':'t'}},'users':[{'uid':1001,'token':'t'}],'official_msgs':[" + msgs + "]}");
        OfficialMsgActivity a = runner.launch(OfficialMsgActivity.class, new Intent()).get();
        ListView list = a.findViewById(R.id.official_msg_list);
        // the first load shows the loading dialog, and its reply dismisses it
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        assertTrue(until(() -> list.getCount() == 10 && !loading.isShowing()));
        pull(a.refreshLayout::autoLoadMore);
        // The second page adds the last two, so row 11 is m12.
        assertTrue(until(() -> list.getCount() == 12 && "m12".equals(list.getItemAtPosition(11))));
        pull(a.refreshLayout::autoLoadMore);
        assertTrue(until(() -> !a.hasMore));
        pull(a.refreshLayout::autoLoadMore);
        // Neither the empty reply nor the pull after it moves page beyond 2.
        assertEquals(2, a.page);
        String url = System.getProperty("api.base.url");
        System.setProperty("api.base.url", url + "/gone");
        pull(a.refreshLayout::autoRefresh);
        assertTrue(until(() -> a.getString(R.string.fail_to_net).equals(ShadowToast.getTextOfLatestToast())));
        AppRunner.advance(2000);
        // The failed refresh must not leave the layout stuck refreshing.
        assertFalse(a.refreshLayout.isRefreshing());
        // a failed refresh leaves the pages shown: paging goes on after them
        System.setProperty("api.base.url", url);
        pull(a.refreshLayout::autoLoadMore);
        // Paging continues after page 2, gets an empty reply again, and keeps the 12 rows.
        assertTrue(until(() -> !a.hasMore));
        assertEquals(12, list.getCount());
        // refresh starts over from the first page
        pull(a.refreshLayout::autoRefresh);
        assertTrue(until(() -> a.hasMore && a.page == 1 && list.getCount() == 10));
    }
}
