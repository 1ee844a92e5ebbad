/*
 * Shows recommended items in a two-column grid below a banner header. The list starts from JSON
 * cached in preferences, is reloaded by pull-to-refresh and extended by load-more, and each
 * request posts the current pageIndex. handleRecommendData replaces the list on page 1 and appends
 * on later pages. refreshData also asks for location permission after a 2 s delay, then runs a
 * one-shot location that is stopped 3 s later. Most methods read the host through activityRef,
 * which is set in onViewCreated.
 */
package com.zenroro.club.sv.newlike.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hj.cat.chat.R;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.BaseFragment;
import com.zenroro.club.sv.base.ui.view.RollHeaderBannerView;
import com.zenroro.club.sv.bean.BannerHttpResponse;
import com.zenroro.club.sv.bean.http.NewLikeResponse;
import com.zenroro.club.sv.bean.recyclerview.RecyclerViewMainAdapter;
import com.zenroro.club.sv.bean.recyclerview.Visitable;
import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendItem;
import com.zenroro.club.sv.core.api.ApiUrls;
import com.zenroro.club.sv.core.jump.BannerClickHelper;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClient;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.common.utils.NetworkUtils;
import com.zenroro.club.sv.common.utils.PreferenceUtils;
import com.zenroro.club.sv.home.activity.HomeActivity;
import com.zenroro.club.sv.home.activity.NewSpeedChatActivity;
import com.zenroro.club.sv.my.activity.FashionRankingListActivity;
import com.zenroro.club.sv.newlike.media.MediaManager;
import com.zenroro.club.sv.util.ToastUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.support.permission.AndPermissionCheck;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新类别-推荐页面
 */
public class RecommendFragment extends BaseFragment implements View.OnClickListener, RecommendPageListener {

    /**
     * One-based page number sent as the page parameter. Refresh resets it to 1 and load-more
     * increments it before posting. Page 1 alone clears the list, rewrites the cache and lets
     * loadBanner post.
     */
    private int pageIndex = 1;
    LRecyclerView recyclerView = null;
    RecyclerViewMainAdapter adapter = null;
    /**
     * The same list instance is handed to the adapter, so edits here show up after
     * notifyDataSetChanged.
     */
    private List<Visitable> items = new ArrayList<>();
    private LRecyclerViewAdapter headerAdapter = null;
    public AMapLocationClientOption locationOption = null;
    private AMapLocationClient locationClient = null;
    /**
     * Assigned in onViewCreated, so methods that dereference it work only after the view exists.
     */
    WeakReference<Activity> activityRef;
    /**
     * Read from the arguments; onResume acts on pendingPosition only when this is true.
     */
    boolean isBoy = false;

    //推荐列表本地缓存的key
    private static final String TAG_RECOMMEND_DATA = "home_recommend_data";

    double latitude;
    double longitude;


    /**
     * Installed on the location client by startLocation and receives each location result.
     */
    AMapLocationListener locationListener = new LocationChangedListener(this);
    /**
     * -1 means nothing is pending; onResume redraws once for any value of 0 or more.
     */
    int pendingPosition = -1; //待刷新的位置

    /**
     * Stores the flag in the arguments so it survives recreation; onViewCreated reads it back.
     */
    public static RecommendFragment newInstance(boolean boy) {
        Bundle args = new Bundle();
        args.putBoolean("isBoy", boy);
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after headerAdapter exists, because it adds the inflated header to it; banner
     * clicks go to BannerClickHelper with a weak context.
     */
    private void initHeader(View view) {
        headerView = LayoutInflater.from(activityRef.get()).inflate(R.layout.new_like_top_layout_fashion, null);
        bannerView = headerView.findViewById(R.id.new_like_top_banner_view);
        bannerView.setRound(true);
        bannerView.setOnHeaderViewClickListener((banner, position) -> BannerClickHelper.handleClick(new WeakReference<Context>(activityRef.get()), banner, position));
        headerView.findViewById(R.id.new_like_top_video_animation).setOnClickListener(this);
        headerAdapter.addHeaderView(headerView);
    }

    private View headerView;
    private RollHeaderBannerView bannerView;
    private PreferenceUtils prefs;
    void updateHomeTabs(boolean isStart) {
        // Does nothing once the activity is gone; otherwise the host must be a HomeActivity or the
        // cast throws.
        if (activityRef != null && activityRef.get() != null) {
            ((HomeActivity)activityRef.get()).checkPositionPermission(true, isStart);
        }
    }
    /**
     * Order matters: cached items are loaded before the adapter is built, headerAdapter is built
     * before initHeader adds the header, and both listeners drive loadRecommendList.
     */
    private void initRecyclerView(View rootView) {
        rootView.findViewById(R.id.home_ranking_btn).setOnClickListener(v -> {
            Intent intent = new Intent(activityRef.get(), FashionRankingListActivity.class);
            activityRef.get().startActivity(intent);
        });
        recyclerView = rootView.findViewById(R.id.new_like_recommend_recycler_view);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),2);
        recyclerView.setLayoutManager( layoutManager );
        recyclerView.setHasFixedSize( true );
        recyclerView.addItemDecoration(com.github.jdsjlzx.a.a_2.a( ScreenUtil.dip2px( 5.0f ), ScreenUtil.dip2px( 5.0f ),2,0));

        ItemClickFactory2 factory = new ItemClickFactory2(this);
        // 获取items数据
        items.addAll(loadCachedItems(TAG_RECOMMEND_DATA));
        // The adapter shares the items list, so cached entries are visible on the first layout.
        adapter = new RecyclerViewMainAdapter( factory, items );
        headerAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter( headerAdapter );
        // Pull-to-refresh restarts at page 1; load-more increments first, so with pageIndex 1 it
        // requests page 2.
        recyclerView.setOnRefreshListener(() -> {
            pageIndex = 1;
            loadRecommendList();
        });
        recyclerView.setOnLoadMoreListener(() -> {
            pageIndex++;
            loadRecommendList();
        });
        recyclerView.setLoadMoreEnabled( true );
        recyclerView.setNestedScrollingEnabled(false);
        // Must follow the creation of headerAdapter, which initHeader uses.
        initHeader(rootView);
        recyclerView.A();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_like_recommend_fashion, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            isFragmentVisible = false;
            onInvisible();
        } else {
            isFragmentVisible = true;
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopBannerScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isBoy) {
            if (adapter != null && pendingPosition >= 0) {
                adapter.notifyDataSetChanged();
            }
            pendingPosition = -1;
        }
        startBannerScroll();
    }
    @Override
    public void onTabSelected(int position) {
    }

    @Override
    public void onStop() {
        // Stops media playback whenever the fragment leaves the screen.
        super.onStop();
        MediaManager.getInstance().stop();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        locationClient = null;
        locationOption= null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activityRef = new WeakReference<>(getActivity());
        // getArguments() must be non-null, so the fragment has to be created through newInstance.
        isBoy = getArguments().getBoolean("isBoy");
        initRecyclerView(view);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).navigationBarColor(R.color.main_title_bg).init();
    }

    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void refreshData() {
        requestLocationPermission();
        if (loading) {
            return;
        }
        recyclerView.y();
    }

    boolean loading;

    // 首页banner数据，只在第一页时请求
    final void loadBanner() {
        // The banner is fetched only for the first page, so load-more does not refetch it.
        if (pageIndex != 1) {
            return;
        }
        HashMap<String, String> params = ToastUtils.getCommonParams();
        HttpClient.post(ApiUrls.getUrl("/live/home/banner"), new RequestParams(params),
                new BannerDataCallback(this, BannerHttpResponse.class));
    }

    /**
     * With no network (type -1), this warns, dismisses the host's progress dialog, takes back a
     * load-more's page and returns. The host must be a BaseActivity.
     */
    private void loadRecommendList() {
        if (NetworkUtils.getNetworkType(activityRef.get()) == -1) {
            ToastUtils.showToast(activityRef.get(),
                    "\u6ca1\u6709\u7f51\u7edc\u8fde\u63a5,\u8bf7\u68c0\u67e5\u4f60\u7684\u7f51\u7edc\u73af\u5883");
            ((BaseActivity) activityRef.get()).dismissProgerssDialog();
            recyclerView.k(0);
            if (pageIndex > 1) {
                pageIndex--;
            }
            return;
        }
        HashMap<String, String> params = ToastUtils.getCommonParams();
        // The page is sent as a decimal string, e.g. "3".
        params.put("page", "" + pageIndex);
        HttpClient.post(ApiUrls.getUrl("/v1-1/match/skill"), new RequestParams(params),
                new NewLikeListCallback(this, NewLikeResponse.class));
    }

    void handleBannerData(BannerHttpResponse.BannerData data) {
        // The banner is shown only for a non-empty home list; a null or empty list hides it.
        if (data != null && data.getHome() != null && data.getHome().size() > 0) {
            bannerView.setDisPlay(true);
            bannerView.setSource(data.getHome());
        } else {
            bannerView.setDisPlay(false);
        }
    }

    // 处理推荐列表数据
    void handleRecommendData(NewLikeResponse.NewLikeData newRecommendData) {
        // Clearing before the check means an empty first page leaves the list empty and shows no
        // more.
        if (pageIndex == 1) {
            items.clear();
        }
        if (newRecommendData != null && newRecommendData.getList() != null && newRecommendData.getList().size() > 0) {
            if (pageIndex == 1) {
                // Only a non-empty first page overwrites the cache, so an empty response keeps the
                // old cached list.
                cacheItems(TAG_RECOMMEND_DATA, newRecommendData.getList());
            }
            items.addAll(newRecommendData.getList());
            adapter.notifyDataSetChanged();
        } else {
            // A null or empty page stops further load-more.
            recyclerView.setNoMore(true);
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Starts a one-shot location and stops the client 3000 ms later if it still exists; this does
     * nothing once the activity is gone.
     */
    void onLocationPermitted() {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        AppLogger.getInstance().debug("getPosition Success");
        startLocation();
        new Handler().postDelayed(() -> {
            if (locationClient != null) {
                locationClient.stopLocation();
            }
        }, 1000 * 3);
    }
    // 延迟申请定位权限
    private void requestLocationPermission(){
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        // Waits 2 s before asking, and asks nothing once the fragment is gone. Below Android 6.0
        // (M), permissions are granted at install, so location starts directly.
        new Handler().postDelayed(() -> {
            // The fragment may have been detached during the 2 s wait.
            if (!isAdded()) {
                return;
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                onLocationPermitted();
            } else {
                AndPermissionCheck.requestPermission(new PermissionActionListener(this),
                        activityRef.get(), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            }
        }, 2000);

    }

    /**
     * The client and its option are created lazily as a pair and reused; the options are reapplied
     * on each call, and any exception is logged, not thrown.
     */
    public void startLocation(){
        try{
            if(locationClient == null){
                locationClient = new AMapLocationClient(activityRef.get());
                locationOption = new AMapLocationClientOption();
            }
            //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//单次定位
            locationOption.setOnceLocation(true);
            // Returns the most recent fix for the single request.
            locationOption.setOnceLocationLatest(true);
            locationClient.setLocationOption(locationOption);
            locationClient.setLocationListener(locationListener);
            locationClient.startLocation();
        }catch (Exception e){
            AppLogger.getInstance().error("-------------------Exception------------------"+e);
        }
    }
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.new_like_top_video_animation){
            Intent intent = new Intent(activityRef.get(), NewSpeedChatActivity.class);
            startActivity(intent);
        }
    }

    public void startBannerScroll() {
        // bannerView is set in initHeader, so this requires the view to have been created.
        bannerView.startRoll();
    }

    public void stopBannerScroll () {
        bannerView.stopRoll();
    }


    //读取本地缓存的首页列表数据
    public List<RecommendItem> loadCachedItems(String cacheTag) {
        // Returns an empty list when nothing is cached; prefs is opened lazily on the
        // "file_settings" store.
        List<RecommendItem> items = new ArrayList<RecommendItem>();
        if (prefs == null) {
            prefs = PreferenceUtils.getInstance(activityRef.get(), "file_settings");
        }
        String cachedList = (String) prefs.get(cacheTag, "");
        if (TextUtils.isEmpty(cachedList)) {
            return items;
        }

        Gson gson = new Gson();
        // The TypeToken subclass gives Gson the full List<RecommendItem> type, so elements are
        // built as RecommendItem objects.
        Type listType = new RecommendListTypeToken(this).getType();
        // Malformed cached JSON makes Gson throw, and the exception propagates from here.
        items = gson.fromJson(cachedList, listType);
        return items;
    }

    void uploadLocation(double latitude, double longitude) {
            /*上传经纬度*/
        HashMap<String, String> params = ToastUtils.getCommonParams();
        // Coordinates are sent as Java double strings, e.g. 31.23 becomes "31.23"; before any fix
        // they are 0.0.
        params.put("lat", latitude+"");
        params.put("lng", longitude+"");
        HttpClient.post(ApiUrls.getUrl("/passport/location"), new RequestParams(params), new LoginExpiredCallback2(this, HttpBaseResponse.class));
    }

    //保存首页列表数据到本地
    public void cacheItems(String cacheTag, List<RecommendItem> list) {
        // A null or empty list writes nothing, so the previous cache survives.
        if (list != null && list.size() > 0) {
            if (prefs == null) {
                prefs = PreferenceUtils.getInstance(activityRef.get(), "file_settings");
            }
            // Serializes the whole list and overwrites the value under cacheTag.
            String json = new Gson().toJson(list);
            prefs.put(cacheTag, json);
        }
    }


}
