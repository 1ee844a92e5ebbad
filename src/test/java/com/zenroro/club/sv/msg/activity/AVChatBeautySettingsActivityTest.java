/*
 * Exercises the call-preview screen against an AppRunner seeded from DATA. Each test launches the
 * screen with an "account" extra and may open the beauty popup or press call, which shows a
 * loading dialog until the server's check replies. launch() records every controller in screens so
 * tearDown can end each one before the runner stops. The outcomes covered are a paid call that
 * starts and empties the preview, and the refusals: recharge page, balance dialog, busy callee,
 * call-off notice, unknown user and unreachable server.
 */
package com.zenroro.club.sv.msg.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hj.cat.chat.R;
import com.zenroro.club.sv.base.ui.view.dialog.NoticeDialog;
import com.zenroro.club.sv.base.ui.view.loading.LoadingDialog;
import com.zenroro.club.sv.call.helper.AVChatHelper;
import com.zenroro.club.sv.common.utils.PreferenceUtils;
import com.zenroro.club.sv.msg.avchat.receiver.IncomingCallReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import apiserver.AppRunner;
import apiserver.CallApi;

@RunWith(RobolectricTestRunner.class)
public class AVChatBeautySettingsActivityTest {
    /**
     * The signed-in user is 1001. 1002 has a price of 10, 1003 is already in call c1 with 1005,
     * and 1004 has call_off set; the tests map these to a ready callee, a busy one and a notice
     * dialog. 1009 is absent from users.
     */
    static final String DATA = "{'app_prefs':{'user_info':{'uid':1001,'token':'t-1001'}},'users':[{'uid':1001,'token':'t-1001'},"
            + "{'uid':1002,'token':'t','price':10},{'uid':1003,'token':'t'},{'uid':1004,'token':'t','call_off':true}],"
            + "'calls':[{'callid':'c1','uid':1003,'touid':1005}]}";
    AppRunner runner;
    /**
     * Holds every controller in launch order, including those launched through call() inside a
     * test, so none is left alive after the test.
     */
    final List<ActivityController<AVChatBeautySettingsActivity>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        runner = new AppRunner(DATA);
    }

    @After
    public void tearDown() {
        for (ActivityController<AVChatBeautySettingsActivity> c : screens) {
            // Each screen's lifecycle is ended before runner.stop() runs below.
            c.pause().stop().destroy();
        }
        runner.stop();
    }

    AVChatBeautySettingsActivity launch(String account) {
        screens.add(runner.launch(AVChatBeautySettingsActivity.class, new Intent().putExtra("account", account)));
        // The controller just added is the last element, so this returns the screen launched by
        // this call.
        return screens.get(screens.size() - 1).get();
    }

    /** Clicks call: a loading dialog shows until the check's reply. */
    static void clickCall(AVChatBeautySettingsActivity a) throws Exception {
        a.findViewById(R.id.avchat_call_btn).performClick();
        // The latest dialog is read right after the click, so the first assertion holds only if
        // the click shows the loading dialog at once.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        // until reports whether the condition came true, so a reply that never arrives fails the
        // test here.
        assertTrue(AppRunner.until(() -> !loading.isShowing()));
    }

    AVChatBeautySettingsActivity call(String account) throws Exception {
        AVChatBeautySettingsActivity a = launch(account);
        clickCall(a);
        return a;
    }

    @Test
    public void previewBeautyAndBack() {
        AVChatBeautySettingsActivity a = launch("1002");
        ViewGroup preview = a.findViewById(R.id.avchat_preview);
        // A fresh screen has exactly one preview child; paidCallStarts expects zero once the call
        // has started.
        assertEquals(1, preview.getChildCount());
        a.findViewById(R.id.avchat_beauty_btn).performClick();
        assertTrue(a.beautyPopup.isShowing());
        ((SeekBar) a.beautyPopup.getContentView().findViewById(R.id.beauty_level)).setProgress(80);
        // Moving the seek bar stores the level under "level" in the "beauty" preferences at once,
        // with no confirm step.
        assertEquals(80, PreferenceUtils.getInstance(a, "beauty").get("level", 0));
        a.findViewById(R.id.avchat_back_btn).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void paidCallStarts() throws Exception {
        // Recharging 10 gives 1001 a balance equal to 1002's price of 10, enough for the check;
        // refusedCalls shows that 5 is not.
        CallApi.recharge("1001", 10);
        AVChatBeautySettingsActivity a = launch("1002");
        // An incoming-call broadcast from 1003 makes AVChatHelper active; idling the main looper
        // delivers it before the assertion.
        a.sendBroadcast(new Intent(IncomingCallReceiver.ACTION).putExtra("account", "1003"));
        shadowOf(getMainLooper()).idle();
        assertTrue(AVChatHelper.getInstance().isActive());
        clickCall(a);
        // Starting the call finishes the screen and leaves the helper inactive.
        assertTrue(a.isFinishing() && a.isCallStarted);
        assertFalse(AVChatHelper.getInstance().isActive());
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.avchat_preview)).getChildCount());
        // The call record is written asynchronously, so the test polls for exactly one entry.
        assertTrue(AppRunner.until(() -> runner.server.array("call_records").size() == 1));
        // the callee is in this call now
        assertTrue(call("1002").callDialog.isShowing());
    }

    @Test
    public void refusedCalls() throws Exception {
        // With no recharge the balance is zero, and the call goes straight to the recharge page
        // with no dialog.
        AVChatBeautySettingsActivity a = call("1002");
        assertEquals("/h5/recharge", shadowOf(a).getNextStartedActivity().getData().getPath());

        // With 5 of the 10 needed, messageDialog shows the balance text instead.
        CallApi.recharge("1001", 5);
        a = call("1002");
        assertEquals("余额不足,与TA通话需要10金币/分钟,去充值吧",
                ((TextView) a.messageDialog.findViewById(R.id.message_dialog_text)).getText().toString());
        a.messageDialog.findViewById(R.id.message_dialog_ok).performClick();
        assertFalse(a.messageDialog.isShowing());
        assertEquals("/h5/recharge", shadowOf(a).getNextStartedActivity().getData().getPath());
        clickCall(a);
        // Cancel closes the dialog and starts nothing, unlike ok above, which opens the recharge
        // page.
        a.messageDialog.findViewById(R.id.message_dialog_cancel).performClick();
        assertFalse(a.messageDialog.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());

        // 1003 is in call c1, so its call opens callDialog.
        assertTrue(call("1003").callDialog.isShowing());
        call("1004");
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeDialog && ShadowDialog.getLatestDialog().isShowing());
        call("1009");
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        // A path the server does not serve makes the check fail as a network error, toasted as the
        // fail_to_net string.
        System.setProperty("api.base.url", runner.server.url() + "/none");
        call("1002");
        assertEquals(a.getString(R.string.fail_to_net), ShadowToast.getTextOfLatestToast());
    }
}
