/*
 * Exercises the quick-chat screen, which lists the recent conversations of user 1001 while opened
 * on the contact given by the "account" extra. start() seeds the AppRunner from DATA, splicing a
 * match_friends block in at MATCH, and only builds the activity, so each test chooses how far to
 * drive its lifecycle; open() launches a fresh screen on the same runner. ids() turns
 * recentContacts into a comma-joined id string, and shows() waits until it equals the expected
 * order. The tests cover ordering, filtering, the match cache, tapping a row, live updates from
 * the messaging client and the microphone permission path.
 */
package com.zenroro.club.sv.msg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.cat.chat.R;
import com.netease.nim.uikit.api.model.user.UserInfoObservable;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;
import apiserver.AppRunner;

@RunWith(RobolectricTestRunner.class)
public class EasyChatActivityTest {
    // 1006 is top-tagged, 1005 unread, 1004 newer than 1003; 10000 is an official account; 1003 is a matched friend
    static final String DATA = "{app_prefs:{user_info:{uid:1001,token:'t-1001'},location_config:{uid:1001}MATCH},"
            + "users:[{uid:1001,token:'t-1001',nick:'小鹿',friends:[1003]}],im_recents:["
            + "{contactId:'1003',sessionType:P2P,time:1},{contactId:'1004',sessionType:P2P,time:3},"
            + "{contactId:'1005',sessionType:P2P,time:2,unreadCount:2},{contactId:'1006',sessionType:P2P,tag:1},"
            + "{contactId:'10000',sessionType:P2P,time:9}]}";
    /**
     * 1006 leads as the top-tagged entry. 1005 follows as the unread contact even though 1004 is
     * newer (time 3 against 2). 1004 comes before 1003 (time 1). The official 10000 is left out
     * despite its time of 9.
     */
    static final String ALL = "1006,1005,1004,1003,";
    AppRunner runner;
    EasyChatActivity a;

    @After
    public void stop() {
        runner.stop();
    }

    ActivityController<EasyChatActivity> start(String match) throws Exception {
        // An empty match leaves app_prefs as seeded; a non-empty one adds a match_friends key
        // beside location_config inside app_prefs.
        runner = new AppRunner(DATA.replace("MATCH", match));
        // The activity is built but not created; the caller runs setup() or create() on the
        // returned controller.
        ActivityController<EasyChatActivity> c = Robolectric.buildActivity(EasyChatActivity.class,
                new Intent().putExtra("account", "1002").putExtra("nick", "阿杰"));
        a = c.get();
        return c;
    }

    void open() throws Exception {
        a = runner.launch(EasyChatActivity.class, new Intent().putExtra("account", "1002").putExtra("nick", "阿杰")).get();
    }

    String ids() {
        StringBuilder s = new StringBuilder();
        // Every id is followed by a comma, so an empty list gives "" and a full one matches ALL
        // exactly.
        a.recentContacts.forEach(c -> s.append(c.getRecentContact().getContactId()).append(','));
        return s.toString();
    }

    void shows(String ids) throws Exception {
        // The current ids() string is the failure message, so a timeout shows the order actually
        // reached.
        assertTrue(ids(), AppRunner.until(() -> ids().equals(ids)));
        // Lets the row views bind after the data matches, before tests read child views.
        AppRunner.advance(50);
    }

    String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    void filter(int id, String ids) throws Exception {
        a.findViewById(R.id.easy_chat_filter).performClick();
        // Picking a filter item closes the popup right away, before the list changes.
        a.filterPopup.getContentView().findViewById(id).performClick();
        assertFalse(a.filterPopup.isShowing());
        shows(ids);
    }

    @Test
    public void opensOnContactWithSortedRecents() throws Exception {
        start("").setup();
        shows(ALL);
        assertEquals("阿杰", text(R.id.easy_chat_nick));
        // opened without a nick (a banner's imchat jump): the contact's name
        a = runner.launch(EasyChatActivity.class, new Intent().putExtra("account", "1001")).get();
        // Gives the screen time to look up the contact's name, since no nick was passed to show.
        AppRunner.advance(10);
        assertEquals("小鹿", text(R.id.easy_chat_nick));
    }

    @Test
    public void matchedFriendsLoadFirstAndFilter() throws Exception {
        start(",match_friends:{match_uids_md5:'old','1009':'1009'}").setup();
        shows(ALL);
        // The server's friend list replaces the seeded cache with md5 'old': 1009 is dropped and
        // 1003, 1001's friend, is cached under its own id.
        assertEquals("", a.matchCache.get("1009", ""));
        assertEquals("1003", a.matchCache.get("1003", ""));
        filter(R.id.easy_chat_filter_friends, "1003,");
        filter(R.id.easy_chat_filter_stranger, "1006,1005,1004,");
        filter(R.id.easy_chat_filter_all, ALL);
        // same md5: the cache stays as it is
        a.matchCache.put("1009", "1009");
        open();
        shows(ALL);
        assertEquals("1009", a.matchCache.get("1009", ""));
        // a refused match list: the contacts load all the same
        runner.server.on("/social/im/match_friends", (p, u) -> {
            // An ApiError with code -3 stands for a refused match-list request.
            throw new ApiServer.ApiError(-3, "服务繁忙");
        });
        open();
        shows(ALL);
        // no server (the stopped one answers 503): the contacts load all the same
        runner.stop();
        // The base URL still points at the stopped server, so every request fails.
        System.setProperty("api.base.url", runner.server.url());
        open();
        shows(ALL);
    }

    @Test
    public void tapOpensThatChat() throws Exception {
        start("").setup();
        shows(ALL);
        ((RecyclerView) a.findViewById(R.id.easy_chat_list)).getChildAt(1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EasyChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1005", next.getStringExtra("account"));
    }

    @Test
    public void liveUpdates() throws Exception {
        // Only created, not started, so the first change reaches a screen that has not loaded yet.
        ActivityController<EasyChatActivity> c = start("").create();
        // the first change initialises the screen: matched friends, then all contacts
        NIMClient.receive(new IMMessage("1007", "hi", 5));
        // The new contact 1007 goes right after the top-tagged 1006.
        shows("1006,1007,1005,1004,1003,");
        c.start().resume().visible();
        NIMClient.deleteRecent("1005");
        shows("1006,1007,1004,1003,");
        UserInfoObservable.update("1003", "小美");
        AppRunner.advance(50);
        RecyclerView list = a.findViewById(R.id.easy_chat_list);
        assertEquals("小美", ((TextView) list.getChildAt(3).findViewById(R.id.easy_chat_item_name)).getText().toString());
        // The notification from 1009 leaves the command text empty, while those from 1001 and 1002
        // below are shown.
        NIMClient.receive(new CustomNotification("1009", "x"));
        AppRunner.advance(50);
        assertEquals("", text(R.id.easy_chat_command));
        NIMClient.receive(new CustomNotification("1001", "来电"));
        assertTrue(AppRunner.until(() -> text(R.id.easy_chat_command).equals("来电")));
        NIMClient.receive(new CustomNotification("1002", "正在输入"));
        assertTrue(AppRunner.until(() -> text(R.id.easy_chat_command).equals("正在输入")));
        // Passing null to deleteRecent clears every contact, leaving an empty id string.
        NIMClient.deleteRecent(null);
        shows("");
    }

    @Test
    public void audioCallAsksForMicrophone() throws Exception {
        start("").setup();
        a.findViewById(R.id.easy_chat_audio).performClick();
        AppRunner.advance(50);
        // The first tap asks for RECORD_AUDIO and starts nothing else yet.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(a).getNextStartedActivity().getAction());
        // Feeding a grant with request code 1 to the fragment tagged "permission" resumes the
        // call: it opens the preview screen for 1002 with chat_type 1.
        a.getSupportFragmentManager().findFragmentByTag("permission").onRequestPermissionsResult(1,
                new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AVChatBeautySettingsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", next.getStringExtra("account"));
        assertEquals(1, next.getIntExtra("chat_type", 0));
    }
}
