/*
 * Runs the home screen: a bottom bar of four tab buttons drives a pager of four fragments, and the
 * activity also starts location, push, IM contact loading, dialogs and several server requests.
 * onCreate keeps a fixed order: event subscriptions, then the fragment list, then the views and
 * the pager adapter that wraps that list, then the IM and message-hub observers, then the saved or
 * requested tab state. Tab index 0 to 3 is the key shared by tabViews, tabIcons, tabTexts, the
 * fragments list and currentTab, and selectTab is the only place that changes the pager's page.
 * Much of the startup work is posted on Handlers with delays, and the isImReady and isInitDone
 * flags record which stages have run, so onResume repeats work only after its first run. Extras on
 * the launching or new Intent become tab switches, page jumps or activity starts.
 */
package com.zenroro.club.sv.home.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hj.cat.chat.R;
import com.huawei.android.hms.agent.HMSAgent;
import com.igexin.sdk.PushManager;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.dialog.GuideDialog;
import com.zenroro.club.sv.base.ui.view.dialog.PositionPermissionDialog;
import com.zenroro.club.sv.base.ui.view.dialog.PrivacyDialog;
import com.zenroro.club.sv.base.ui.view.dialog.SystemNotificationDialog;
import com.zenroro.club.sv.base.ui.view.dialog.TipDialog;
import com.zenroro.club.sv.base.ui.view.dialog.UpdateLayerDialog;
import com.zenroro.club.sv.base.ui.view.viewpager.HorizontalViewPager;
import com.zenroro.club.sv.bean.http.CfgResourceResponse;
import com.zenroro.club.sv.bean.http.CheckUpdateResponse;
import com.zenroro.club.sv.bean.http.DialogAlertResponse;
import com.zenroro.club.sv.bean.http.DialogResponse;
import com.zenroro.club.sv.bean.http.GetSignedCfgResponse;
import com.zenroro.club.sv.bean.http.IMDirkWordResponse;
import com.zenroro.club.sv.bean.http.MsgPushResponse;
import com.zenroro.club.sv.bean.http.NewRewardResponse;
import com.zenroro.club.sv.bean.http.TaskMyResponse;
import com.zenroro.club.sv.common.net.HttpClient;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.common.utils.NetworkUtils;
import com.zenroro.club.sv.common.utils.PreferenceUtils;
import com.zenroro.club.sv.core.config.LocationConfig;
import com.zenroro.club.sv.core.api.ApiUrls;
import com.zenroro.club.sv.core.filter.DirtyWordManager;
import com.zenroro.club.sv.core.jump.BannerClickHelper;
import com.zenroro.club.sv.choose.dialog.ChooseDialog;
import com.zenroro.club.sv.livehall.fragment.LiveFragment;
import com.zenroro.club.sv.user.manager.UserManager;
import com.zenroro.club.sv.base.ui.view.dialog.NoticeDialog;
import com.zenroro.club.sv.message.MessageFragment;
import com.zenroro.club.sv.message.event.MessageEventHub;
import com.zenroro.club.sv.message.event.UnreadCountEvent;
import com.zenroro.club.sv.message.helper.ChatHelper;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;
import com.zenroro.club.sv.login.activity.BindPhoneActivity;
import com.zenroro.club.sv.mine.fragment.MyFragment;
import com.zenroro.club.sv.mine.fragment.NeighborMyFragment;
import com.zenroro.club.sv.newlike.home.NewLikeFragment;
import com.zenroro.club.sv.newlike.home.RecommendFragment;
import com.zenroro.club.sv.thirdparty.push.PushInitHelper;
import com.zenroro.club.sv.push.getui.GetuiIntentService;
import com.zenroro.club.sv.push.getui.GetuiPushService;
import com.zenroro.club.sv.room.activity.RoomPlayerNewActivity;
import com.zenroro.club.sv.rn.ReactFragment;
import com.zenroro.club.sv.tools.AppEvents;
import com.zenroro.club.sv.util.ToastUtils;
import com.netease.nim.uikit.bean.IMGiftBeanResponse;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.support.permission.AndPermissionCheck;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主页主页面
 *
 */
public class HomeActivity extends BaseActivity implements MessageEventHub.MessageEventListener, View.OnClickListener,
        DefaultHardwareBackBtnHandler {
    public static boolean isActive = false;
    // 几个tab按钮
    View[] tabViews = new View[4];
    // 几个tab按钮图片数组
    private ImageView[] tabIcons = new ImageView[4];
    // 几个tab按钮文字数组
    private TextView[] tabTexts = new TextView[4];
    // 下面tab栏
    private LinearLayout bottomBar;
    // 未读消息数垮件展示
    private TextView unreadView;
    // 未读消息数
    private int unreadCount;
    /**
     * In this class the page is changed only by selectTab, which keeps it in step with currentTab.
     */
    private HorizontalViewPager contentViewPager;
    private HomePagerAdapter pagerAdapter;
    /**
     * Shared by reference with pagerAdapter; its order (like, live, message, my) fixes what each
     * tab index shows, so initFragments must fill it before initViews builds the adapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    // 保存用户配置
    private PreferenceUtils settings;
    /**
     * Separate preferences file holding the cached dirty-word JSON that the delayed startup block
     * reads.
     */
    PreferenceUtils dirtyWordSettings;
    private View myPointImage;
    /**
     * Index 0 to 3 of the visible tab; it starts at 0, so selectTab(0) before any other switch
     * returns without restyling the bar.
     */
    int currentTab = 0;
    /**
     * Jump target from the launching Intent, used once by pageJump in the delayed startup block
     * and then cleared.
     */
    private String jumpKey, jumpValue;
    /**
     * Set by loadRecentContacts; from then on each onResume reloads contacts and runs
     * PushInitHelper.init.
     */
    private boolean isImReady;

    /**
     * initFragments creates only one of likeFragment and neighborLikeFragment, depending on
     * isNeighbor, so code that uses them null-checks or branches on isNeighbor.
     */
    private NewLikeFragment likeFragment;
    private RecommendFragment neighborLikeFragment;

    private MyFragment myFragment;
    NeighborMyFragment neighborMyFragment;

    LiveFragment liveFragment;
    WeakReference<Activity> activityRef;

    /**
     * Fourth page outside neighbor mode, and first in line for key-up events; null in neighbor
     * mode.
     */
    ReactFragment reactFragment;
    /**
     * Taken from the Intent's "tab" extra, with initHomeState falling back to the saved
     * in_home_tab value; recognised names are recommend, live, msg and my.
     */
    private String tabName;
    /**
     * Built once with the isService value of the first checkPositionPermission call that shows it,
     * then reused.
     */
    private PositionPermissionDialog permissionDialog;

    private PrivacyDialog privacyDialog = null;//隐私协议提示
    private GuideDialog guideDialog = null;//新手指引

    /**
     * Banner asking the user to bind a phone; its close button hides it, and onResume hides it
     * once the bind flag reads 1.
     */
    View bindPhoneLayout;//绑定手机号
    private View bindPhoneButton;
    private View bindPhoneCloseButton;

    /**
     * Time of the last back press that did not send the task back; read by handleBackPress.
     */
    private long lastBackPressTime = 0;
    int userInfoCheckCount = 2;

    /**
     * Becomes true at the end of the delayed startup block; onResume rechecks user info only after
     * that.
     */
    private boolean isInitDone = false;

    /**
     * Serves fragments straight from the list it is given, so page count and order follow the
     * fragments list.
     */
    public class HomePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        private List<Fragment> pages = new ArrayList<Fragment>();

        public HomePagerAdapter(FragmentManager fm, ArrayList<Fragment> pages) {
            super(fm);
            // Keeps the caller's list object itself, so later changes to fragments are seen by the
            // adapter.
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

    }

    /**
     * 请求地理位置
     */
    final void requestLocation() {
        // Starts a single high-accuracy location request and stops the client 3000 ms later
        // whatever the outcome; if startLocation left locationClient null, the null check skips
        // the stop.
        startLocation();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {// 3秒关闭定位
                if (null != locationClient) {
                    locationClient.stopLocation();
                }
            }
        }, 3000);
    }

    /**
     * Must run after initFragments, because the adapter built here wraps the fragments list, and
     * before initHomeState, which reads tabViews.
     */
    private void initViews() {
        bottomBar = findViewById(R.id.home_bottom);
        unreadView = findViewById(R.id.home_message_unread_view);

        // Array slot i matches pager page i: 0 like, 1 live, 2 message, 3 my.
        tabViews[0] = findViewById(R.id.home_like);
        tabViews[1] = findViewById(R.id.home_live);
        tabViews[2] = findViewById(R.id.home_msg);
        tabViews[3] = findViewById(R.id.home_my);
        tabViews[0].setOnClickListener(this);
        tabViews[1].setOnClickListener(this);
        tabViews[2].setOnClickListener(this);
        tabViews[3].setOnClickListener(this);
        tabIcons[0] = findViewById(R.id.home_like_img);
        tabIcons[1] = findViewById(R.id.home_live_img);
        tabIcons[2] = findViewById(R.id.home_msg_img);
        tabIcons[3] = findViewById(R.id.home_my_img);
        tabTexts[0] = findViewById(R.id.home_like_text);
        tabTexts[1] = findViewById(R.id.home_live_text);
        tabTexts[2] = findViewById(R.id.home_msg_text);
        tabTexts[3] = findViewById(R.id.home_my_text);
        myPointImage = findViewById(R.id.home_my_point_img);

        contentViewPager = findViewById(R.id.home_content_viewpager);
        contentViewPager.setNoCanScroll(true);
        // A limit of 3 with four pages keeps every page inside the offscreen window from any
        // position.
        contentViewPager.setOffscreenPageLimit(3);
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), fragments);
        contentViewPager.setAdapter(pagerAdapter);

        bindPhoneLayout = findViewById(R.id.home_bind_phone_layout);
        bindPhoneButton = findViewById(R.id.home_bind_phone_btn);
        bindPhoneCloseButton = findViewById(R.id.home_bind_phone_close_btn);
        // Both bind-phone buttons are handled in onClick, like the tab buttons.
        bindPhoneButton.setOnClickListener(this);
        bindPhoneCloseButton.setOnClickListener(this);
    }

    /**
     * 处理返回事件
     */
    private void handleBackPress() {
        // Two presses within 2000 ms send the task to the background without finishing the
        // activity; for example a press at 10000 ms is recorded, a second at 11500 ms (gap 1500)
        // moves the task back, while one at 12500 ms (gap 2500) only records a new time.
        long now = System.currentTimeMillis();
        if (now - lastBackPressTime > 2000) {
            lastBackPressTime = now;
        } else {
            moveToBackground();
        }
    }

    private void moveToBackground() {
        // The true argument moves the task even when this activity is not its root, so the home
        // activity stays alive and is resumed on return.
        moveTaskToBack(true);
    }

    /**
     * 获取弹窗提示
     */
    final void loadAlertDialog() {
        // Like the other loaders here, builds its request from ToastUtils.getCommonParams and
        // passes the reply to a callback that is given this activity and the response class.
        HashMap<String, String> commonParams = ToastUtils.getCommonParams();
        RequestParams params = new RequestParams(commonParams);
        HttpClient.post(ApiUrls.getUrl("/dialog/alert"), params, new AlertDialogCallback(this, DialogAlertResponse.class));
    }

    /**
     * 每日引导弹层
     */
    final void loadDailyGuideLayer() {
        HashMap<String, String> commonParams = ToastUtils.getCommonParams();
        RequestParams params = new RequestParams(commonParams);
        // The daily guide layer reply is read with the CheckUpdateResponse type.
        HttpClient.post(ApiUrls.getUrl("/event/daily_guide_layer"), params,
                new DailyGuideLayerCallback(this, CheckUpdateResponse.class));
    }

    /**
     * 首页弹窗
     */
    private void loadHomeDialog() {
        HashMap<String, String> commonParams = ToastUtils.getCommonParams();
        RequestParams params = new RequestParams(commonParams);
        HttpClient.post(ApiUrls.getUrl("/dialog"), params, new HomeDialogCallback(this, DialogResponse.class));
    }

    int giftPage = 0;

    /**
     * 获取礼物列表
     */
    final void loadGiftList() {
        giftPage++;
        HashMap<String, String> commonParams = ToastUtils.getCommonParams();
        RequestParams params = new RequestParams(commonParams);
        HttpClient.post(ApiUrls.getUrl("/social/gift/giftlist"), params, new GiftListCallback(this, IMGiftBeanResponse.class));
    }

    /**
     * 加载聊天会话
     */
    final void loadRecentContacts() {
        isImReady = true;
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new LoadContactsCallback(this));
    }

    /**
     * 启动时要加载的数据
     */
    final void loadStartupData() {
        // The permission step is itself delayed by 2000 ms, so the push settings and home dialog
        // requests go out before any location work starts.
        requestLocationPermission();
        loadPushSettings();
        loadHomeDialog();
    }

    /**
     * 读取连续登录天数
     */
    final void loadDailyLoginBonus() {
        // Called from onActivityResult when request code 100 returns RESULT_OK.
        HashMap<String, String> commonParams = ToastUtils.getCommonParams();
        RequestParams params = new RequestParams(commonParams);
        HttpClient.post(ApiUrls.getUrl("/event/daily_login_bonus"), params,
                new DailyLoginBonusCallback(this, NewRewardResponse.class));
    }

    private void requestLocationPermission() {
        // Waits 2000 ms before any location work. Below Android 6.0 (API 23) location permission
        // is granted at install, so location starts directly; otherwise coarse and fine location
        // are requested and LocationPermissionCallback handles the answer.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    requestLocation();
                } else {
                    AndPermissionCheck.requestPermission(new LocationPermissionCallback(HomeActivity.this),
                            HomeActivity.this, "android.permission.ACCESS_COARSE_LOCATION",
                            "android.permission.ACCESS_FINE_LOCATION");
                }
            }
        }, 2000);
    }

    /**
     * 拉取新手任务配置
     */
    final void loadSignedConfig() {
        HashMap<String, String> commonParams = ToastUtils.getCommonParams();
        RequestParams params = new RequestParams(commonParams);
        HttpClient.post(ApiUrls.getUrl("/task/get_signed_cfg"), params, new SignedConfigCallback(this, GetSignedCfgResponse.class));
    }

    final void loadLightMyTask() {
        HashMap<String, String> commonParams = ToastUtils.getCommonParams();
        // Adds filter=exclusive to the common parameters; this request also runs each time the
        // EVENT_LIGHT_MY_TASK subscription emits.
        commonParams.put("filter", "exclusive");
        RequestParams params = new RequestParams(commonParams);
        HttpClient.post(ApiUrls.getUrl("/task/light_my_v2"), params, new LightMyTaskCallback(this, TaskMyResponse.class));
    }

    private void initFragments() {
        // isNeighbor is asked three times and must answer the same each time for the list to hold
        // one mode's pages. The resulting order is the tab index mapping: 0 RecommendFragment or
        // NewLikeFragment, 1 LiveFragment, 2 MessageFragment, 3 NeighborMyFragment or a
        // ReactFragment for the CMChat component.
        if (isNeighbor()) {
            // RecommendFragment receives true only when the configured sex is 1.
            neighborLikeFragment = RecommendFragment.newInstance(LocationConfig.getInstance().getSex() == 1);
            neighborMyFragment = NeighborMyFragment.newInstance();
        } else {
            likeFragment = NewLikeFragment.newInstance();
        }
        liveFragment = LiveFragment.newInstance();
        if (isNeighbor()) {
            fragments.add(neighborLikeFragment);
        } else {
            fragments.add(likeFragment);
        }
        fragments.add(liveFragment);
        fragments.add(MessageFragment.newInstance());

        if (isNeighbor()) {
            fragments.add(neighborMyFragment);
        } else {
            reactFragment = new ReactFragment.Builder("CMChat").build();
            fragments.add(reactFragment);
        }
    }

    /**
     * 恢复上次隐藏状态
     */
    private void initHomeState() {
        // Applies the saved tab visibility and start tab now, then defers the slower startup work
        // by 2000 ms.
        settings = PreferenceUtils.getInstance(this, "file_settings");
        boolean hideLiveTab = (boolean) settings.get("in_home_hidden_live", false);
        boolean hideHomeTab = (boolean) settings.get("in_home_hidden_tab", false);
        Intent intent = getIntent();
        if (hideLiveTab) {
            tabViews[1].setVisibility(View.GONE);
        } else {
            tabViews[1].setVisibility(View.VISIBLE);
        }

        // With the first tab hidden the bar starts on the live tab, but a delayed selection from
        // tabName can still switch to it: tabName recommend selects tab 0 200 ms later.
        if (hideHomeTab) {
            selectTab(1);
            tabViews[0].setVisibility(View.GONE);
        } else {
            tabViews[0].setVisibility(View.VISIBLE);
        }
        jumpKey = intent.getStringExtra("jump_key");
        // These extras are read now, but the jump they describe runs only in the delayed block
        // below.
        jumpValue = intent.getStringExtra("jump_vlaue");
        tabName = intent.getStringExtra("tab");
        // An empty or missing "tab" extra falls back to the saved in_home_tab value, default empty
        // string; a value matching no name sends the Intent to handleNotificationIntent.
        if (TextUtils.isEmpty(tabName)) {
            tabName = (String) settings.get("in_home_tab", "");
        }
        if (tabName.equals("recommend")) {
            // Each known name selects its tab 200 ms later instead of at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectTab(0);
                }
            }, 200);
        } else if (tabName.equals("live")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectTab(1);
                }
            }, 200);
        } else if (tabName.equals("msg")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectTab(2);
                }
            }, 200);
        } else if (tabName.equals("my")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectTab(3);
                }
            }, 200);
        } else {//通知栏跳转相关信息处理
            handleNotificationIntent(getIntent());
        }

        /**
         * 以下逻辑为相对不需要那么早加载的逻辑
         */
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //1.将顶级activity弱引用此Activity
                activityRef = new WeakReference<Activity>(HomeActivity.this);
                //2.读取配置与敏感字，并检查用户信息
                settings = PreferenceUtils.getInstance(HomeActivity.this, "file_settings");
                // The cached word list is applied before the server request below; when the cache
                // gives no data the manager is set to an empty array, so it is given a word array
                // in both branches.
                dirtyWordSettings = PreferenceUtils.getInstance(HomeActivity.this, "dirty_word_file_settings");
                String dirtyWord = (String) dirtyWordSettings.get("dirty_word", "");
                IMDirkWordResponse imDirkWordResponse = new Gson().fromJson(dirtyWord, IMDirkWordResponse.class);
                if (imDirkWordResponse != null && imDirkWordResponse.getData() != null) {
                    DirtyWordManager.getInstance().setWords(imDirkWordResponse.getData());
                } else {
                    DirtyWordManager.getInstance().setWords(new String[0]);
                }
                // This first check is why onResume waits for isInitDone before running its own.
                checkUserInfo();
                //3.页面跳转
                if (!TextUtils.isEmpty(jumpKey)) {
                    pageJump(jumpKey, jumpValue);
                }
                // Cleared whether or not a jump ran, so the Intent's jump happens at most once.
                jumpKey = null;
                //4.拉取礼物列表和违规字
                loadGiftList();
                loadDirtyWords();
                //5.华为推送的一些相关通知初始化
                if (UserManager.getInstance().isLoggedIn() && !UserManager.getInstance().hasHmsToken()) {
                    // HMS setup runs only for a logged-in user without a stored HMS token, and the
                    // HMS update check sits inside that same condition.
                    AppLogger.getInstance().log("HMS connect start");
                    HMSAgent.connect(HomeActivity.this,
                            rst -> AppLogger.getInstance().log("HMS connect end:" + rst));
                    HMSAgent.b_2.a(rst -> AppLogger.getInstance().log("HMS getToken:" + rst));


                    if (UserManager.getInstance().needsUpdateCheck()) {//检查更新
                        HMSAgent.checkUpdate(HomeActivity.this);
                    }
                }

                // Set last, so onResume's user info recheck cannot start before this block has
                // finished.
                isInitDone = true;
            }
        }, 2000);

    }

    /**
     * 订阅事件
     */
    private void subscribeEvents() {
        // Both subscriptions are kept through addDisposable and observed on the main thread, where
        // their handlers start requests and may show a dialog.
        addDisposable(d.c.a.d_2.b(AppEvents.EVENT_LIGHT_MY_TASK, String.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> loadLightMyTask()));

        // Position permission events ask for the (isMain false, isService true) case, the one
        // stored under position_permission_live_nearby_service.
        addDisposable(d.c.a.d_2.a(AppEvents.EVENT_POSITION_PERMISSION, String.class)
                .subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> checkPositionPermission(false, true)));
    }

    /**
     * @Description 显示隐私协议提示
     */
    final void showPrivacyDialog() {
        // Built once and reused; the logged URL comes from the /h5/guide/license path, while the
        // dialog itself is given ApiUrls.getPrivacyUrl().
        if (privacyDialog == null) {
            AppLogger.getInstance().debug("DOMAIN_FLOW", "隐私协议url" + ApiUrls.getUrl("/h5/guide/license"));
            privacyDialog = new PrivacyDialog(this, ApiUrls.getPrivacyUrl(), new PrivacyDialogListener(this));
        }
        privacyDialog.show();
    }

    /**
     * @Description 显示新手指引
     */
    final void showGuideDialog() {
        // Created on first use; later calls show the same instance again.
        if (guideDialog == null) {
            guideDialog = new GuideDialog(this, new GuideDialogListener(this));
        }
        guideDialog.show();
    }

    /**
     * 拉取个人是否缺失信息
     */
    public void checkUserInfo() {
        // The check time is stored before the request is sent, so it is recorded even when the
        // request fails.
        UserManager.getInstance().setLastCheckTime(System.currentTimeMillis());
        userInfoCheckCount++;
        HashMap<String, String> commonParams = ToastUtils.getCommonParams();
        RequestParams params = new RequestParams(commonParams);
        HttpClient.post(ApiUrls.getUrl("/check/finsih_userinfo"), params, new UserInfoCheckCallback(this, CfgResourceResponse.class));
    }

    /**
     * 读取敏感字
     */
    public void loadDirtyWords() {
        HashMap<String, String> commonParams = ToastUtils.getCommonParams();
        RequestParams params = new RequestParams(commonParams);
        HttpClient.post(ApiUrls.getUrl("/social/im/dirty_word"), params, new DirtyWordCallback(this, IMDirkWordResponse.class));
    }

    /**
     * 获取推送开关设置列表
     */
    public void loadPushSettings() {
        HashMap<String, String> commonParams = ToastUtils.getCommonParams();
        RequestParams params = new RequestParams(commonParams);
        // Sent as part of loadStartupData.
        HttpClient.post(ApiUrls.getUrl("/pushsetting/get"), params, new PushSettingsCallback(this, MsgPushResponse.class));
    }

    /**
     * 定位监听
     */
    private static class LocationChangeListener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Static nested class, so it holds no reference to the activity; it only logs the
            // outcome and reports failures.
            boolean isLocation = false;
            // A null result and any error code other than LOCATION_SUCCESS both leave isLocation
            // false, which leads to the EVENT_POSITION_PERMISSION call at the end.
            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    isLocation = true;

                    AppLogger.getInstance().debug("-----------------获取纬度--------------------------" + aMapLocation.getLatitude());
                    AppLogger.getInstance().debug("-----------------获取经度--------------------------" + aMapLocation.getLongitude());
                } else {
                    AppLogger.getInstance().error("location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            } else {
                AppLogger.getInstance().error("location Error, aMapLocation is null");
            }
            AppLogger.getInstance().error("mLocationListener:" + isLocation);
            if (!isLocation) {
                d.c.a.d_2.a(AppEvents.EVENT_POSITION_PERMISSION, "");
            }
        }
    }

    /**
     * Created together with locationClient on the first startLocation call and reconfigured on
     * every call.
     */
    public AMapLocationClientOption locationOption = null;
    private AMapLocationClient locationClient = null;
    /**
     * One listener instance serves every start of the client.
     */
    AMapLocationListener locationListener = new LocationChangeListener();

    /**
     * 开始定位
     */
    public void startLocation() {
        // The client is created lazily; if construction throws, the exception is logged and
        // locationClient stays null, so the next call tries again and requestLocation's delayed
        // stop is skipped.
        try {
            if (null == locationClient) {
                locationClient = new AMapLocationClient(this);
                locationOption = new AMapLocationClientOption();
            }

            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Set up for one location result per start; requestLocation still stops the client
            // after 3000 ms.
            locationOption.setOnceLocation(true);
            locationOption.setOnceLocationLatest(true);
            locationClient.setLocationOption(locationOption);
            // 设置定位监听
            locationClient.setLocationListener(locationListener);
            locationClient.startLocation();

        } catch (Exception e) {
            AppLogger.getInstance().error("-------------------Exception------------------" + e);
        }
    }
    /*************************************************************************
     *
     *                消息通知处理等相关业务逻辑
     *
     *************************************************************************/

    /**
     * 刷新消息列表
     */
    public void refreshRecentContacts() {
        // Same query and callback as loadRecentContacts but without setting isImReady; onResume
        // calls it on every resume.
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new LoadContactsCallback(this));

    }

    /***
     * 未读消息监听
     */
    Observer<List<IMMessage>> messageObserver = new IncomingMessageObserver(this);

    /**
     * 更新未读消息
     */
    public void updateUnreadBadge() {
        // A positive count is shown as its decimal text, for example 5 becomes "5"; zero or less
        // hides the badge with INVISIBLE, which keeps its layout space.
        if (unreadCount > 0) {
            unreadView.setText("" + unreadCount);
            unreadView.setVisibility(View.VISIBLE);
        } else {
            unreadView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initImmbar() {
        // Neighbor mode colours the navigation bar with main_title_bg; otherwise the base
        // activity's setup runs.
        if (isNeighbor()) {
            ImmersionBar.with(this).navigationBarColor(R.color.main_title_bg).init();
        } else {
            super.initImmbar();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 with RESULT_OK loads the login bonus and code 989 restarts location whatever
        // the result; the bind-phone screen uses 101, which neither branch handles.
        if (resultCode == RESULT_OK && requestCode == 100) {
            loadDailyLoginBonus();//登陆奖励逻辑处理
        }

        if (requestCode == 989) {
            requestLocation();
        }
    }

    //按两次back，可退至后台
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never finishes this activity here; only
        // invokeDefaultOnBackPressed reaches the default handling.
        handleBackPress();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_msg:
                selectTab(2);
                // 1500 ms after opening messages, and only while the network is unavailable, the
                // system notification dialog appears at most once per day, by comparing the stored
                // time with the start of today.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!NetworkUtils.isNetworkAvailable(HomeActivity.this)) {
                            long time = (long) settings.get("system_notification_tips_time", 0L);
                            if (time < TimeUtil.getTodayStartTime()) {
                                Dialog dialog = new SystemNotificationDialog(HomeActivity.this);
                                try {
                                    dialog.show();
                                } catch (Exception e) {
                                    AppLogger.getInstance().logException(e);
                                }
                                // The time is saved even when show threw, so a failed show still
                                // counts as today's tip.
                                long now = System.currentTimeMillis();
                                settings.put("system_notification_tips_time", now);
                            }
                        }
                    }
                }, 1500);
                break;
            case R.id.home_like:
                // Tapping the tab already shown scrolls that page to the top instead of
                // reselecting it; the live tab does the same.
                if (currentTab == 0) {
                    if (!isNeighbor()) {
                        if (likeFragment != null) {
                            likeFragment.scrollToTop();
                        }
                    } else {
                        if (neighborLikeFragment != null) {
                            neighborLikeFragment.scrollToTop();
                        }
                    }
                } else {
                    selectTab(0);
                }
                break;
            case R.id.home_live:
                if (currentTab == 1) {
                    if (liveFragment != null) {
                        liveFragment.scrollToTop();
                    }
                } else {
                    selectTab(1);
                }
                break;
            case R.id.home_my:
                // Re-tapping my does nothing further, since selectTab returns early for the
                // current tab.
                selectTab(3);
                break;
            case R.id.home_bind_phone_btn:
                // Request code 101 is not matched in onActivityResult; onResume hides the banner
                // once the bind flag becomes 1.
                startActivityForResult(new Intent(this, BindPhoneActivity.class), 101);
                break;
            case R.id.home_bind_phone_close_btn:
                // Hides the banner for this activity instance only.
                bindPhoneLayout.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /*************************************************************************
     *
     *                 生命周期有关定制处理
     *
     *************************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The calls keep this order: fragments before views because the adapter wraps the fragment
        // list, and views before registerObservers and initHomeState because onUnreadCountChanged
        // writes to the badge and initHomeState reads the tab views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        subscribeEvents();
        initFragments();
        initViews();
        registerObservers(true);
        initHomeState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Undoes the onCreate registration with the same observer and listener instances.
        registerObservers(false);

        if (locationClient != null) {
            locationClient.onDestroy();
        }

        // Each dialog still showing is dismissed so that it does not outlive the activity's
        // window.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }

        if (chooseDialog != null && chooseDialog.isShowing()) {
            chooseDialog.dismiss();
        }

        if (null != tipDialog && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }

        if (null != noticeDialog && noticeDialog.isShowing()) {
            noticeDialog.dismiss();
        }

        if (null != guideDialog && guideDialog.isShowing()) {
            guideDialog.dismiss();
        }

        if (null != privacyDialog && privacyDialog.isShowing()) {
            privacyDialog.dismiss();
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The React fragment sees key-up events first; the default handling runs only when it is
        // absent or returns false.
        boolean handled = reactFragment != null &&
                reactFragment.handleKeyUp(keyCode, event);
        return handled || super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike initHomeState, a missing tab extra becomes an empty string with no fallback to
        // the saved in_home_tab value, so an Intent without a known name goes to
        // handleNotificationIntent.
        tabName = intent.getStringExtra("tab");
        if (tabName == null) {
            tabName = "";
        }
        if (tabName.equals("recommend")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectTab(0);
                }
            }, 200);
        } else if (tabName.equals("live")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectTab(1);
                }
            }, 200);
        } else if (tabName.equals("msg")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectTab(2);
                }
            }, 200);
        } else if (tabName.equals("my")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectTab(3);
                }
            }, 200);
        } else {//通知栏跳转相关信息处理
            // The new Intent is passed here because getIntent still returns the launching one.
            handleNotificationIntent(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the my page only while it is showing; in neighbor mode initFragments has
        // created neighborMyFragment, so that branch has no null check.
        if (currentTab == 3) {
            if (isNeighbor()) {
                neighborMyFragment.refresh();
            } else {
                if (myFragment != null) {
                    myFragment.refresh();
                }
            }
        }
        refreshRecentContacts();

        // The Getui push service and intent service are registered with the application context on
        // every resume.
        PushManager.getInstance().initialize(this.getApplicationContext(), GetuiPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), GetuiIntentService.class);

        if (isImReady) {
            loadRecentContacts();
            PushInitHelper.init(getApplicationContext());

        }

        // isInitDone keeps this from running before the first checkUserInfo made in the delayed
        // startup block.
        if (isInitDone && UserManager.getInstance().needsRefresh()) {
            checkUserInfo();
        }

        // This code only hides the banner; it never makes it visible.
        if (bindPhoneLayout.getVisibility() == View.VISIBLE) {
            if (LocationConfig.getInstance().getBindPhoneFlag() == 1) {
                bindPhoneLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 通用页面跳转
     *
     * @param key
     * @param value
     */
    public void pageJump(String key, String value) {
        // live and imchat open their target through BannerClickHelper when a value is given,
        // otherwise switch to tab 1 or tab 2; usercenter selects tab 3 and ignores the value; any
        // other key goes to BannerClickHelper only with a non-empty value and is dropped
        // otherwise.
        if ("live".equals(key)) {//直播，如果有房间号就进入房间，如果没有就跳转到直播Tab页
            if (!TextUtils.isEmpty(value)) {
                BannerClickHelper.handleClick(new WeakReference<Context>(this), key, value);
            } else {
                selectTab(1);
            }
        } else if ("usercenter".equals(key)) {//个人中心
            selectTab(3);
        } else if ("imchat".equals(key)) {//跳转到消息主页
            if (!TextUtils.isEmpty(value)) {
                BannerClickHelper.handleClick(new WeakReference<Context>(this), key, value);
            } else {
                selectTab(2);
            }
        } else {
            if (!TextUtils.isEmpty(value)) {
                BannerClickHelper.handleClick(new WeakReference<Context>(this), key, value);
            }
        }
    }

    /**
     * 处理启动页面的推送
     */
    private void handleNotificationIntent(Intent intent) {
        // Extras come from notification_extra_bundle; notification_type reads as 0 when missing,
        // and types other than 2, 3 and 4 do nothing.
        if (intent == null) {
            return;
        }

        Bundle bundle = intent.getBundleExtra("notification_extra_bundle");
        if (bundle != null) {
            int type = bundle.getInt("notification_type");
            if (type == 2) {//IM消息，如果是系统通知-跳转到首页消息页面
                // For IM type 2, a flag sends the user to the message tab; otherwise a chat with
                // the target opens after 1890 ms, and nothing happens when the target is empty.
                if (bundle.getBoolean("notification_show_home_msg")) {
                    selectTab(2);
                } else {
                    String imNickname = bundle.getString("notification_im_nickname");
                    String target = bundle.getString("notification_target");
                    if (!(TextUtils.isEmpty(target))) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ChatHelper.openChat(HomeActivity.this, target, null, imNickname);
                            }
                        }, 1890);
                    }
                }
            } else if (type == 3) {//厅主消息
                // Type 3 passes the nested hall_master_bundle on to RoomPlayerNewActivity, also
                // started after 1890 ms.
                Bundle b = bundle.getBundle("hall_master_bundle");
                if (b != null) {
                    Intent i = new Intent(this, RoomPlayerNewActivity.class);
                    i.putExtra("hall_master_bundle", b);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(i);
                        }
                    }, 1890);
                }
            } else if (type == 4) {
                // Type 4 needs both a title and a URL; the URL travels in the hall_master_data
                // extra of the web view activity.
                String title = bundle.getString("notification_webview_title");
                String url = bundle.getString("notification_target");
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
                    Intent i = new Intent(this, BannerWebViewActivity.class);
                    i.putExtra("hall_master_data", url);
                    i.putExtra("title", title);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(i);
                        }
                    }, 1890);
                }
            }
        } else {
            // A String "tab" value that matched no name is read here as the int default: tab 0, or
            // tab 1 while tab 0 is hidden.
            selectTab(intent.getIntExtra("tab", tabViews[0].getVisibility() == View.GONE ? 1 : 0));
        }
    }

    /**
     * One flag drives both the NIM receive-message observer and the MessageEventHub listener, so
     * onCreate(true) and onDestroy(false) keep them paired.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, register);
        if (register) {
            MessageEventHub.getInstance().register(this);
        } else {
            MessageEventHub.getInstance().unregister(this);
        }
    }

    /**
     * Count handed to the like page the next time tab 0 is selected, then reset to zero.
     */
    private int pendingCount = 0;

    /**
     * 切换Home页面
     */
    public void selectTab(int index) {
        // Selecting the current tab does nothing, so restyling and the page change happen only on
        // a real switch; currentTab is updated last for this check.
        if (currentTab == index) {
            return;
        }
        // Every icon is reset to its normal drawable and every label coloured gray_66 except the
        // chosen one, which gets main_color; then the chosen icon gets its click drawable.
        if (currentTab >= 0) {
            tabIcons[0].setImageDrawable(getResources().getDrawable(R.drawable.like_normal));
            tabIcons[1].setImageDrawable(getResources().getDrawable(R.drawable.live_normal));
            tabIcons[2].setImageDrawable(getResources().getDrawable(R.drawable.msg_normal));
            tabIcons[3].setImageDrawable(getResources().getDrawable(R.drawable.my_normal));
            for (int i = 0; i < 4; i++) {
                if (i == index) {
                    tabTexts[i].setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    tabTexts[i].setTextColor(getResources().getColor(R.color.gray_66));
                }
            }
            if (index == 0) {
                tabIcons[0].setImageDrawable(getResources().getDrawable(R.drawable.like_click));
                // pendingCount goes to NewLikeFragment.onTabSelected and is cleared; in neighbor
                // mode it is cleared without being delivered. For example pendingCount 3 and a
                // switch to tab 0 calls onTabSelected(3) and leaves 0.
                if (pendingCount > 0) {
                    if (!isNeighbor()) {
                        if (likeFragment != null) {
                            likeFragment.onTabSelected(pendingCount);
                        }
                    }
                    pendingCount = 0;
                }
            } else if (index == 1) {
                tabIcons[1].setImageDrawable(getResources().getDrawable(R.drawable.live_click));
            } else if (index == 2) {
                tabIcons[2].setImageDrawable(getResources().getDrawable(R.drawable.msg_click));
            } else if (index == 3) {
                tabIcons[3].setImageDrawable(getResources().getDrawable(R.drawable.my_click));
            }
        }

        // With smoothScroll false the pager jumps straight to the page without animating through
        // the pages in between.
        contentViewPager.setCurrentItem(index, false);
        currentTab = index;
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React Native's fallback back path; it calls the base handling directly and so skips the
        // two-press rule in onBackPressed.
        super.onBackPressed();
    }

    /**
     * 检查升级处理
     */
    public void checkUpdateVersion(final boolean force) {
        // Adds the user's channel, as text, to the common parameters before posting.
        HashMap<String, String> commonParams = ToastUtils.getCommonParams();
        commonParams.put("channel", "" + UserManager.getInstance().getChannel());
        HttpClient.post(ApiUrls.getUrl("/check/update_version"), new RequestParams(commonParams), new CheckUpdateCallback(this, CheckUpdateResponse.class));
    }

    TipDialog tipDialog;
    UpdateLayerDialog updateLayerDialog;

    @Override
    public void onUnreadCountChanged(UnreadCountEvent event) {
        // The hub's count replaces the stored value rather than adding to it.
        unreadCount = event.getCount();
        updateUnreadBadge();
    }


    NoticeDialog noticeDialog;
    ChooseDialog chooseDialog;

    /**
     * type, callType and the listener are applied only when the dialog is first built, so later
     * calls show that dialog with its first data; a dialog already showing is dismissed and shown
     * again.
     */
    void showChooseDialog(int type, List<Integer> callType) {
        if (chooseDialog == null) {
            chooseDialog = new ChooseDialog(HomeActivity.this);
            chooseDialog.setData(type, callType);
            chooseDialog.setCancelable(false);
            chooseDialog.setCanceledOnTouchOutside(false);
            chooseDialog.setListener(new ChooseDialogListener(this));
        }
        if (chooseDialog.isShowing()) {
            chooseDialog.dismiss();
        }
        chooseDialog.show();
    }

    /**
     * 权限位置弹框
     * isMain：是否是首页，
     * isService：是否是定位相关服务
     */
    public void checkPositionPermission(boolean isMain, boolean isService) {
        // activityRef is assigned only in the delayed block of initHomeState, so this expects that
        // block to have run. Each isMain and isService pair has its own preference key with
        // default true; for example (false, true) reads position_permission_live_nearby_service.
        PreferenceUtils pPermissionSettings = PreferenceUtils.getInstance(activityRef.get(), "file_settings");
        boolean showPermission = true;
        if (isService) {
            if (isMain) {
                showPermission = (boolean) pPermissionSettings.get("position_permission_service", true);
            } else {
                showPermission = (boolean) pPermissionSettings.get("position_permission_live_nearby_service", true);
            }
        } else {
            if (isMain) {
                showPermission = (boolean) pPermissionSettings.get("position_permission", true);
            } else {
                showPermission = (boolean) pPermissionSettings.get("position_permission_live_nearby", true);
            }
        }
        if (showPermission) {
            if (permissionDialog == null) {
                permissionDialog = new PositionPermissionDialog(this, isService);
            }
            // The key turns false only when the dialog is actually shown here, so each case
            // prompts at most once while its stored value stays false; a call while the dialog is
            // already showing leaves the key unchanged.
            if (!permissionDialog.isShowing()) {
                permissionDialog.show();
                if (isService) {
                    if (isMain) {
                        pPermissionSettings.put("position_permission_service", false);
                    } else {
                        pPermissionSettings.put("position_permission_live_nearby_service", false);
                    }
                } else {
                    if (isMain) {
                        pPermissionSettings.put("position_permission", false);
                    } else {
                        pPermissionSettings.put("position_permission_live_nearby", false);
                    }
                }
            }
        }
    }

    /**
     * Hiding uses INVISIBLE, so the dot keeps its space in the layout.
     */
    public void setMyPointVisible(boolean visible) {
        if (visible) {
            myPointImage.setVisibility(View.VISIBLE);
        } else {
            myPointImage.setVisibility(View.INVISIBLE);
        }
    }
}
