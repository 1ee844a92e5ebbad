/*
 * Opens the chat settings for contact 1002 as user 1001 from the seeded im_settings. setUp waits
 * until topView becomes visible, which marks the settings as loaded. The tests check the flags
 * read from settings and follows, the room name and the disturb cache, then that each switch posts
 * its change to the server, with refusals and network failures toasted.
 */
package com.zenroro.club.sv.msg.activity;

import static apiserver.AppRunner.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hj.cat.chat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.AppRunner;

@RunWith(RobolectricTestRunner.class)
public class MsgChatSettingActivityTest {
    AppRunner runner;
    MsgChatSettingActivity a;

    @Before
    public void setUp() throws Exception {
        // 1001 has both isnopush and isblack set for 1002 and only isnopush for 1003; 1002 has
        // blacked 1001, which the re-follow below runs into.
        runner = new AppRunner("{'app_prefs':{'user_info':{'uid':1001,'token':'t'}},'users':[{'uid':1001,'token':'t'}],"
                + "'im_settings':{'1001':{'1002':{'isnopush':1,'isblack':1},'1003':{'isnopush':1}},'1002':{'1001':{'isblack':1}}},"
                + "'follows':{'1001':[1002]},'rooms':{'1002':{'name':'深夜电台'}}}");
        a = runner.launch(MsgChatSettingActivity.class, new Intent().putExtra("account", "1002")).get();
        assertTrue(until(() -> a.topView.getVisibility() == View.VISIBLE));
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    @Test
    public void loadShowsSwitchStatesRoomAndFillsDisturbCache() throws Exception {
        // isFollow comes from 1001 following 1002; isFeed and isTop are absent from the settings
        // and stay off.
        assertTrue(a.isNoPush && a.isFollow && a.isBlack && !a.isFeed && !a.isTop);
        TextView room = a.findViewById(R.id.chat_setting_room);
        // Both no-push contacts, 1002 and 1003, are cached under their own ids.
        assertTrue(until(() -> room.getText().toString().contains("深夜电台")
                && "1003".equals(a.disturbCache.get("1003", "")) && "1002".equals(a.disturbCache.get("1002", ""))));
    }

    @Test
    public void togglesPostChangesAndShowRefusalsAndFailures() throws Exception {
        // mine is the live server record, so the polls below see the server's writes to it.
        JsonObject mine = runner.server.db.getAsJsonObject("im_settings").getAsJsonObject("1001").getAsJsonObject("1002");
        a.feedView.performClick();
        assertTrue(until(() -> mine.has("isfeed") && mine.get("isfeed").getAsInt() == 1));
        a.topView.performClick();
        assertTrue(until(() -> "1002".equals(a.topContactCache.get("1002", ""))));
        a.topView.performClick();
        // A second tap on top removes 1002 from topContactCache and stores isup as 0.
        assertTrue(until(() -> "".equals(a.topContactCache.get("1002", "")) && mine.get("isup").getAsInt() == 0));
        // unfollow passes, following again is refused: 1002 has blacked 1001
        a.followView.performClick();
        assertTrue(until(() -> runner.server.db.getAsJsonObject("follows").getAsJsonArray("1001").size() == 0));
        a.followView.performClick();
        assertTrue(until(() -> "对方已将你拉黑".equals(ShadowToast.getTextOfLatestToast())));
        // From here every request fails as a network error.
        System.setProperty("api.base.url", runner.server.url() + "/gone");
        a.blackView.performClick();
        assertTrue(until(() -> a.getString(R.string.fail_to_net).equals(ShadowToast.getTextOfLatestToast())));
        // the switches stay hidden when the settings fail to load
        int shown = ShadowToast.shownToastCount();
        MsgChatSettingActivity b = runner.launch(MsgChatSettingActivity.class, new Intent().putExtra("account", "1002")).get();
        // The new screen's failed load adds three toasts to the count taken before its launch.
        assertTrue(until(() -> ShadowToast.shownToastCount() == shown + 3));
        // With its settings not loaded, the new screen keeps the switch hidden.
        assertEquals(View.GONE, b.noPushView.getVisibility());
    }
}
