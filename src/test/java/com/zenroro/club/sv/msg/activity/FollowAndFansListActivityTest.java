/*
 * Checks the follow and fans screen. Its two fragments' lists fill from the seeded follows.
 * Sliding the pager to the second tab moves the indicator's left margin from one indicator width
 * to four and swaps the tab colours. Confirming the follow dialog on the first follows row removes
 * 1002 from 1001's follows on the server.
 */
package com.zenroro.club.sv.msg.activity;

import static apiserver.AppRunner.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.hj.cat.chat.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apiserver.AppRunner;

@RunWith(RobolectricTestRunner.class)
public class FollowAndFansListActivityTest {
    AppRunner runner;

    @After
    public void tearDown() {
        runner.stop();
    }

    @Test
    public void pagesSlideTheIndicatorAndTheDialogUpdatesTheFollowPage() throws Exception {
        // 1001 follows 1002 and is followed by 1003, so each list has one row.
        runner = new AppRunner("{'app_prefs':{'user_info':{'uid':1001,'token':'t'}},'users':[{'uid':1001,'token':'t'},"
                + "{'uid':1002,'token':'u','nick':'阿杰'},{'uid':1003,'token':'v','nick':'小雨'}],'follows':{'1001':[1002],'1003':[1001]}}");
        FollowAndFansListActivity a = runner.launch(FollowAndFansListActivity.class, new Intent()).get();
        ListView follows = (ListView) a.fragments.get(0).getView();
        assertTrue(until(() -> follows.getCount() == 1));
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) a.indicator.getLayoutParams();
        // On the first page the indicator's left margin equals indicatorWidth.
        assertEquals(a.indicatorWidth, lp.leftMargin);
        ViewPager pager = a.findViewById(R.id.follow_pager);
        a.tabs[1].performClick();
        // Gives the pager's smooth scroll time to run before the frame is computed.
        AppRunner.advance(1000);
        pager.computeScroll(); // the frame Robolectric does not draw
        assertEquals(a.indicatorWidth * 4, lp.leftMargin);
        assertEquals(a.getResources().getColor(R.color.main_color), a.tabs[1].getCurrentTextColor());
        assertEquals(a.getResources().getColor(R.color.gray_66), a.tabs[0].getCurrentTextColor());
        ListView fans = (ListView) a.fragments.get(1).getView();
        assertTrue(until(() -> fans.getCount() == 1 && "小雨  关注".equals(fans.getItemAtPosition(0).toString())));
        // A null view is enough to open the dialog for the row at position 0.
        follows.performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.follow_dialog_ok).performClick();
        assertTrue(until(() -> !dialog.isShowing() && "阿杰  关注".equals(follows.getItemAtPosition(0).toString())));
        // The server's follow list for 1001 is now empty.
        assertEquals(0, runner.server.db.getAsJsonObject("follows").getAsJsonArray("1001").size());
    }
}
