/*
 * Robolectric tests that launch HomeActivity against an AppRunner backend seeded from a JSON
 * string, then drive it with clicks, intents, advanced time and permission results. Each test
 * calls start, which creates the runner and activity, and tearDown destroys both, so start must
 * come before anything else. Helpers return the latest dialog, the next started activity, the view
 * pager and the dirty-word list, and AppRunner.until waits for a condition. The tests cover tabs,
 * start-up state, notification routing, back handling, the start-up request chain, privacy, unread
 * badges and location permission.
 */
package com.zenroro.club.sv.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.hj.cat.chat.R;
import com.netease.nim.uikit.support.permission.AndPermissionCheck;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zenroro.club.sv.base.ui.view.dialog.GuideDialog;
import com.zenroro.club.sv.base.ui.view.dialog.PositionPermissionDialog;
import com.zenroro.club.sv.base.ui.view.dialog.PrivacyDialog;
import com.zenroro.club.sv.base.ui.view.dialog.SystemNotificationDialog;
import com.zenroro.club.sv.base.ui.view.dialog.TipDialog;
import com.zenroro.club.sv.base.ui.view.viewpager.HorizontalViewPager;
import com.zenroro.club.sv.common.utils.PreferenceUtils;
import com.zenroro.club.sv.core.config.LocationConfig;
import com.zenroro.club.sv.core.filter.DirtyWordManager;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;
import com.zenroro.club.sv.login.activity.BindPhoneActivity;
import com.zenroro.club.sv.mine.fragment.NeighborMyFragment;
import com.zenroro.club.sv.msg.activity.EasyChatActivity;
import com.zenroro.club.sv.newlike.home.NewLikeFragment2;
import com.zenroro.club.sv.room.activity.RoomPlayerNewActivity;
import com.zenroro.club.sv.tools.AppEvents;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.AppRunner;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Set by start and stopped in tearDown after the activity is destroyed.
     */
    AppRunner runner;
    ActivityController<HomeActivity> controller;
    HomeActivity home;

    @After
    public void tearDown() {
        controller.destroy();
        runner.stop();
    }

    /** Starts HomeActivity for user 1001 (fields added by user), prefs files and more data by extra. */
    void start(String user, String prefs, String extra, Intent intent) throws Exception {
        // The seed always holds user 1001 with token t-1001, both in the stored user_info and in
        // the server's users list. prefs is spliced into app_prefs after user_info, user into the
        // user object after call_type 1, and extra after the users array, so each must start with
        // a comma when not empty.
        runner = new AppRunner("{\"app_prefs\":{\"user_info\":{\"uid\":1001,\"token\":\"t-1001\"}" + prefs
                + "},\"users\":[{\"uid\":1001,\"token\":\"t-1001\",\"call_type\":1" + user + "}]" + extra + "}");
        controller = runner.launch(HomeActivity.class, intent);
        home = controller.get();
    }

    void start(String user, String prefs, String extra) throws Exception {
        start(user, prefs, extra, new Intent());
    }

    Class<?> started() throws ClassNotFoundException {
        // Drains started intents, skips those without a component, and returns the class of the
        // first explicit target, or null when none remain.
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) {
                return Class.forName(i.getComponent().getClassName());
            }
        }
        return null;
    }

    Dialog dialog() {
        // The most recently shown dialog, still returned after dismissal, which is why tests check
        // isShowing.
        return ShadowDialog.getLatestDialog();
    }

    HorizontalViewPager pager() {
        return home.findViewById(R.id.home_content_viewpager);
    }

    void click(int id) {
        home.findViewById(id).performClick();
    }

    @Test
    public void tabsSwitchPagesAndScrollAndNotifyOncePerDayOffline() throws Exception {
        start("", "", "");
        AppRunner.advance(100);
        assertEquals(4, pager().getAdapter().getCount());
        // The React page's view is expected to be a TextView showing the component name CMChat.
        assertEquals("CMChat", ((TextView) home.reactFragment.getView()).getText().toString());
        // A touch-down returning false shows that the pager does not take touches itself.
        assertFalse(pager().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        click(R.id.home_live);
        assertEquals(1, pager().getCurrentItem());
        // The selected tab's label and an unselected one are expected to carry two different fixed
        // colors.
        assertEquals(0xFFFF4F7F, ((TextView) home.findViewById(R.id.home_live_text)).getCurrentTextColor());
        assertEquals(0xFF666666, ((TextView) home.findViewById(R.id.home_like_text)).getCurrentTextColor());
        // Clicking the tab that is already current scrolls its page back to the top.
        home.liveFragment.getView().scrollTo(0, 50);
        click(R.id.home_live);
        assertEquals(0, home.liveFragment.getView().getScrollY());

        // With no active network, opening the message tab shows SystemNotificationDialog after a
        // delay, and a later visit to the tab does not show it again.
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(R.id.home_msg);
        AppRunner.advance(1600);
        assertEquals(2, pager().getCurrentItem());
        assertTrue(dialog() instanceof SystemNotificationDialog);
        dialog().dismiss();
        click(R.id.home_my);
        click(R.id.home_msg);
        AppRunner.advance(1600);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void neighbourModeHasNeighbourMyPageAndNoReactKeys() throws Exception {
        // is_neighbor in file_settings makes the fourth page NeighborMyFragment and creates no
        // React page, so the menu key goes unhandled.
        start("", ",\"file_settings\":{\"is_neighbor\":true}", "");
        assertTrue(pager().getAdapter() instanceof HomeActivity.HomePagerAdapter);
        assertTrue(((HomeActivity.HomePagerAdapter) pager().getAdapter()).getItem(3) instanceof NeighborMyFragment);
        assertNull(home.reactFragment);
        assertFalse(home.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
    }

    @Test
    public void startStateHidesTabsOpensStoredTabAndRunsLaunchJump() throws Exception {
        // The stored settings hide the live and like tabs and choose msg as the start tab, while
        // the intent asks for a launch jump to live room 88.
        start("", ",\"file_settings\":{\"in_home_hidden_live\":true,\"in_home_hidden_tab\":true,\"in_home_tab\":\"msg\"}", "",
                new Intent().putExtra("jump_key", "live").putExtra("jump_vlaue", "88"));
        assertEquals(View.GONE, home.findViewById(R.id.home_live).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.home_like).getVisibility());
        // Right after launch the pager sits on 1, the first shown tab; 300 ms later the stored msg
        // tab (2) is selected, and by 2000 ms the jump has opened the room.
        assertEquals(1, pager().getCurrentItem());
        AppRunner.advance(300);
        assertEquals(2, pager().getCurrentItem());
        AppRunner.advance(2000);
        assertEquals(RoomPlayerNewActivity.class, started());
        // no stored tab: the first shown tab stays current
        PreferenceUtils settings = PreferenceUtils.getInstance(home, "file_settings");
        // Relaunching on the same runner keeps these stored settings, now with an empty
        // in_home_tab.
        settings.put("in_home_tab", "");
        settings.put("in_home_hidden_tab", true);
        controller.destroy();
        controller = runner.launch(HomeActivity.class, new Intent());
        home = controller.get();
        AppRunner.advance(300);
        assertEquals(1, pager().getCurrentItem());
    }

    @Test
    public void newIntentTabsAndNotifications() throws Exception {
        start("", "", "");
        // The tab extra accepts either a name, such as my for page 3, or an int index such as 1.
        home.onNewIntent(new Intent().putExtra("tab", "my"));
        AppRunner.advance(300);
        assertEquals(3, pager().getCurrentItem());
        home.onNewIntent(new Intent().putExtra("tab", 1));
        assertEquals(1, pager().getCurrentItem());

        Bundle room = new Bundle();
        room.putString("room_id", "88");
        Bundle b = new Bundle();
        // notification_type picks the target: 3 opens the room from hall_master_bundle, 4 a web
        // page with the given title and target, and 2 a chat with the target account, each within
        // 1900 ms.
        b.putInt("notification_type", 3);
        b.putBundle("hall_master_bundle", room);
        home.onNewIntent(new Intent().putExtra("notification_extra_bundle", b));
        AppRunner.advance(1900);
        assertEquals(RoomPlayerNewActivity.class, started());

        b = new Bundle();
        b.putInt("notification_type", 4);
        b.putString("notification_webview_title", "活动");
        b.putString("notification_target", "http://x/y");
        home.onNewIntent(new Intent().putExtra("notification_extra_bundle", b));
        AppRunner.advance(1900);
        assertEquals(BannerWebViewActivity.class, started());

        b = new Bundle();
        b.putInt("notification_type", 2);
        b.putString("notification_target", "2001");
        home.onNewIntent(new Intent().putExtra("notification_extra_bundle", b));
        AppRunner.advance(1900);
        assertEquals(EasyChatActivity.class, started());
        // With notification_show_home_msg set, the pager also moves to the message page at once.
        b.putBoolean("notification_show_home_msg", true);
        home.onNewIntent(new Intent().putExtra("notification_extra_bundle", b));
        assertEquals(2, pager().getCurrentItem());
    }

    @Test
    public void backTwiceMovesTaskBackAndKeysGoToReactFirst() throws Exception {
        start("", "", "");
        // The first back press only arms a second one; the second moves the task to the back
        // instead of finishing the activity.
        home.onBackPressed();
        assertFalse(shadowOf(home).isTaskMovedToBack());
        home.onBackPressed();
        assertTrue(shadowOf(home).isTaskMovedToBack());
        assertFalse(home.isFinishing());
        // While a React page exists, the menu key counts as handled; invokeDefaultOnBackPressed is
        // the path that actually finishes the activity.
        assertTrue(home.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
        home.invokeDefaultOnBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void startupChainFromUserCheckToDirtyWords() throws Exception {
        // The seeded user has sex 2, no bound phone, one unfinished task and push flags chat 1 and
        // live 0; the server also holds an alert, a dirty word, a gift list and version data with
        // version 3 and min_version 2.
        start(",\"sex\":2,\"bind_phone\":0,\"tasks\":[{\"filter\":\"exclusive\",\"done\":false}],\"push\":{\"chat\":1,\"live\":0}",
                "",
                ",\"alerts\":[{\"uid\":1001,\"title\":\"通知\",\"content\":\"欢迎\"}],\"dirty_words\":[\"加QQ\"],\"gifts\":[{\"id\":1}],"
                        + "\"app_version\":{\"version\":3,\"min_version\":2,\"content\":\"必须更新\",\"url\":\"http://x/a.apk\"}");
        // Without call_type on the server user, chooseDialog is expected to appear, and choosing
        // video writes call_type 2.
        runner.server.db.getAsJsonArray("users").get(0).getAsJsonObject().remove("call_type");
        AppRunner.advance(2000);
        View bar = home.findViewById(R.id.home_bind_phone_layout);
        assertTrue(AppRunner.until(() -> bar.getVisibility() == View.VISIBLE));
        assertEquals(2, LocationConfig.getInstance().getSex());
        assertTrue(home.chooseDialog.isShowing());
        find(home.chooseDialog.getWindow().getDecorView(), "视频通话").performClick();
        assertTrue(AppRunner.until(() -> runner.server.db.getAsJsonArray("users").get(0).getAsJsonObject().has("call_type")));
        assertEquals(2, runner.server.db.getAsJsonArray("users").get(0).getAsJsonObject().get("call_type").getAsInt());

        // The bar's button opens BindPhoneActivity, and its close button hides the bar.
        click(R.id.home_bind_phone_btn);
        assertEquals(BindPhoneActivity.class, started());
        click(R.id.home_bind_phone_close_btn);
        assertEquals(View.GONE, bar.getVisibility());

        PreferenceUtils dirty = PreferenceUtils.getInstance(home, "dirty_word_file_settings");
        // Waits for the whole start-up chain: the tip dialog, a toast, dirty words cached in
        // dirty_word_file_settings, the task dot showing and a stored gift list.
        assertTrue(AppRunner.until(() -> home.tipDialog != null && ShadowToast.getTextOfLatestToast() != null
                && ((String) dirty.get("dirty_word", "")).contains("加QQ")
                && home.findViewById(R.id.home_my_point_img).getVisibility() == View.VISIBLE
                && !"".equals(PreferenceUtils.getInstance(home, "gift_file_settings").get("gift_list", ""))));
        assertTrue(home.tipDialog instanceof TipDialog && home.tipDialog.isShowing());
        // The positive button opens the download url, and the tip dialog stays showing.
        home.tipDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.advance(10);
        assertEquals("http://x/a.apk", shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(home.tipDialog.isShowing());
        // A user with no bonus history is expected to get the one-day reward of 10 coins.
        assertEquals("已连续登录1天，获得10金币", ShadowToast.getTextOfLatestToast());
        assertTrue(dirtyWords().contains("加QQ"));
        // The server's push flags chat 1 and live 0 are stored as booleans in push_settings.
        assertEquals(true, PreferenceUtils.getInstance(home, "push_settings").get("chat", false));
        assertEquals(false, PreferenceUtils.getInstance(home, "push_settings").get("live", true));
        // The server alert for uid 1001 appears as an AlertDialog whose message is the alert's
        // content.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog
                && ((TextView) d.findViewById(android.R.id.message)).getText().toString().equals("欢迎")));

        // Marking the task done on the server and then calling d.c.a.d_2.a with
        // EVENT_LIGHT_MY_TASK is expected to make the task dot invisible.
        runner.server.db.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("tasks")
                .get(0).getAsJsonObject().addProperty("done", true);
        d.c.a.d_2.a(AppEvents.EVENT_LIGHT_MY_TASK, "");
        assertTrue(AppRunner.until(() -> home.findViewById(R.id.home_my_point_img).getVisibility() == View.INVISIBLE));

        // Once LocationConfig holds saved values, a pause and resume hides the bind-phone bar
        // again.
        LocationConfig.getInstance().save(1001, 2, 1, 0, 1);
        bar.setVisibility(View.VISIBLE);
        controller.pause().resume();
        assertEquals(View.GONE, bar.getVisibility());
    }

    /** The words DirtyWordManager was given. */
    static List<String> dirtyWords() throws Exception {
        // Reads the private words field by reflection and wraps it as a fixed-size list.
        Field words = DirtyWordManager.class.getDeclaredField("words");
        words.setAccessible(true);
        return Arrays.asList((String[]) words.get(DirtyWordManager.getInstance()));
    }

    /**
     * Depth-first search for the first TextView at or under v whose text equals text exactly;
     * returns null when none matches.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void cachedDirtyWordsAreRestoredOnStart() throws Exception {
        // dirty_word holds a cached JSON response with data [旧词], and the server token is then set
        // to expired, so the words found are expected to be the cached ones.
        start("", ",\"dirty_word_file_settings\":{\"dirty_word\":\"{\\\"data\\\":[\\\"旧词\\\"]}\"}", "");
        runner.server.db.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("token", "expired");
        AppRunner.advance(2000);
        assertEquals(Arrays.asList("旧词"), dirtyWords());
    }

    @Test
    public void privacyAgreeLeadsToGuideAndRefuseFinishes() throws Exception {
        // bonus_day is the previous epoch day and bonus_days is 3, so this login is expected to
        // make a 4-day streak worth 40 coins, 10 per day as in the 1-day case.
        start(",\"privacy\":1,\"bonus_day\":" + (LocalDate.now().toEpochDay() - 1) + ",\"bonus_days\":3", "", "");
        AppRunner.advance(2000);
        assertTrue(AppRunner.until(() -> dialog() instanceof PrivacyDialog));
        AlertDialog privacy = (AlertDialog) dialog();
        // The activity result with request code 100 and RESULT_OK is delivered before the privacy
        // answer, and the streak toast follows it.
        home.onActivityResult(100, Activity.RESULT_OK, null);
        assertTrue(AppRunner.until(() -> "已连续登录4天，获得40金币".equals(ShadowToast.getTextOfLatestToast())));
        // Agreeing stores privacy_agreed and shows the guide dialog; the negative button
        // afterwards still finishes the activity.
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.advance(10);
        assertTrue(dialog() instanceof GuideDialog);
        assertEquals(true, PreferenceUtils.getInstance(home, "file_settings").get("privacy_agreed", false));
        privacy.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRunner.advance(10);
        assertTrue(home.isFinishing());
    }

    @Test
    public void unreadBadgeFollowsIncomingMessagesAndResume() throws Exception {
        start("", "", "");
        TextView badge = home.findViewById(R.id.home_message_unread_view);
        // An incoming message from 2001 sets the badge to 1, and updating that recent contact with
        // a second message shows 2 after a pause and resume.
        NIMClient.receive(new IMMessage("2001", "hi", 1));
        assertTrue(AppRunner.until(() -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("1")));
        NIMClient.recents.get("2001").update(new IMMessage("2001", "again", 2));
        controller.pause().resume();
        assertTrue(AppRunner.until(() -> badge.getText().toString().equals("2")));
    }

    @Test
    public void grantedLocationLocatesHomeAndRecommendPageAfterOnePrompt() throws Exception {
        start("", "", "");
        AppRunner.advance(2000);
        assertTrue(AppRunner.until(() -> runner.server.log.stream().anyMatch(l -> l.startsWith("/dialog "))));
        // the recommend page asked first; HomeActivity's request waits for that prompt
        AppRunner.advance(2100);
        // Granting both permissions and answering the permission fragment lets HomeActivity and
        // the NewLikeFragment2 page both build location options, with no denial dialog shown.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        home.getSupportFragmentManager().findFragmentByTag("permission").onRequestPermissionsResult(1,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The page lives in a child fragment manager, so the child fragments of every top-level
        // fragment are searched.
        NewLikeFragment2 page = (NewLikeFragment2) home.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream()).filter(f -> f instanceof NewLikeFragment2).findFirst().get();
        assertTrue(home.locationOption != null && page.locationOption != null);
        assertFalse(dialog() instanceof PositionPermissionDialog);
    }

    @Test
    public void deniedLocationShowsDialogOnceAndSettingsLocateAgain() throws Exception {
        start("", "", "");
        AppRunner.advance(2000);
        // Waits for the permission request fragment, then answers it with a denial.
        assertTrue(AppRunner.until(() -> home.getSupportFragmentManager().findFragmentByTag("permission") != null));
        ((AndPermissionCheck.RequestFragment) home.getSupportFragmentManager().findFragmentByTag("permission"))
                .onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial shows PositionPermissionDialog, stores position_permission as false and leaves
        // locationOption unset.
        assertTrue(dialog() instanceof PositionPermissionDialog && dialog().isShowing());
        PreferenceUtils settings = PreferenceUtils.getInstance(home, "file_settings");
        assertEquals(false, settings.get("position_permission", true));
        assertNull(home.locationOption);

        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button opens the location source settings for a result; returning, even
        // cancelled, sets up a one-time location.
        AppRunner.advance(10);
        Intent settingsIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, settingsIntent.getAction());
        shadowOf(home).receiveResult(settingsIntent, Activity.RESULT_CANCELED, null);
        assertTrue(home.locationOption != null && home.locationOption.isOnceLocation());

        // A fix with error code 12 shows a dialog and stores
        // position_permission_live_nearby_service as false; sending the same fix again shows no
        // new dialog.
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(12);
        home.locationListener.onLocationChanged(fix);
        assertTrue(AppRunner.until(() -> dialog().isShowing()));
        assertEquals(false, settings.get("position_permission_live_nearby_service", true));
        dialog().dismiss();
        home.locationListener.onLocationChanged(fix);
        AppRunner.advance(200);
        assertFalse(dialog().isShowing());
    }
}
