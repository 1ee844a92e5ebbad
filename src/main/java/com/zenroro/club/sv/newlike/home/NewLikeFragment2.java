/*
 * Builds a page that shows a paged list of RecommendItem entries under a header holding a banner,
 * a horizontal "my list" row and a skill grid, with a second skill grid placed outside the list.
 * initViews first fills the list and the my-list row from cached JSON so content appears before
 * any reply arrives, then requests the skills. A refresh resets pageIndex to 1 and reloads the
 * list, banner and my-list, while load-more advances pageIndex. Both grids share one skillId,
 * which is sent as the filter for the list request. Banner rolling follows the fragment's
 * visibility and pause/resume state.
 */
package com.zenroro.club.sv.newlike.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.hj.cat.chat.R;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.BaseFragment;
import com.zenroro.club.sv.base.ui.view.RollHeaderBannerView;
import com.zenroro.club.sv.base.ui.view.scrollview.SmoothLinearLayoutManager;
import com.zenroro.club.sv.bean.BannerHttpResponse;
import com.zenroro.club.sv.bean.Skill;
import com.zenroro.club.sv.bean.http.NewLikeResponse;
import com.zenroro.club.sv.bean.http.SkillResponse;
import com.zenroro.club.sv.bean.recyclerview.RecyclerViewMainAdapter;
import com.zenroro.club.sv.bean.recyclerview.Visitable;
import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendItem;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClient;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.common.utils.NetworkUtils;
import com.zenroro.club.sv.common.utils.PreferenceUtils;
import com.zenroro.club.sv.core.api.ApiUrls;
import com.zenroro.club.sv.home.activity.HomeActivity;
import com.zenroro.club.sv.newlike.activity.NewLikeMyActivity;
import com.zenroro.club.sv.newlike.adapter.MyLikeAdapter;
import com.zenroro.club.sv.newlike.adapter.SkillAdapter;
import com.zenroro.club.sv.newlike.media.MediaManager;
import com.zenroro.club.sv.util.ToastUtils;
import com.netease.nim.uikit.support.permission.AndPermissionCheck;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Provides the RecommendPageListener callbacks scrollToTop and refreshData, plus an onTabSelected
 * that does nothing.
 */
public class NewLikeFragment2 extends BaseFragment implements View.OnClickListener,RecommendPageListener {
    LRecyclerView recyclerView = null;
    RecyclerViewMainAdapter mainAdapter = null;
    /**
     * This is the one list mainAdapter was built over; initViews and showNewLikeData change it in
     * place and then notify the adapters.
     */
    private List<Visitable> items = new ArrayList<>();
    /**
     * Wraps mainAdapter so that topView can be added as a header; notifications after a non-empty
     * page go through this wrapper.
     */
    private LRecyclerViewAdapter headerAdapter = null;

    /**
     * Set in onViewCreated; several methods call get() on it without a null check, so they assume
     * the view has already been created.
     */
    WeakReference<Activity> activityRef;
    double longitude;
    double latitude;
    View topView;
    private RollHeaderBannerView bannerView;
    private RecyclerView myListView;
    RecyclerView skillView, skillView2;
    private SkillAdapter skillAdapter, skillAdapter2;
    private MyLikeAdapter myAdapter;
    private PreferenceUtils cache;
    public AMapLocationClientOption locationOption = null;
    AMapLocationClient locationClient = null;
    /**
     * Once this is true, refreshData only schedules the permission prompt and no longer calls
     * recyclerView.y().
     */
    boolean dataLoaded;

    public static NewLikeFragment2 newInstance(){
        Bundle args = new Bundle();
        NewLikeFragment2 fragment = new NewLikeFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Vertical pixel distance re-applied after a first page arrives while skillView2 is visible,
     * so the list lands at that offset rather than at the very top.
     */
    int scrollOffset;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_like_recommend, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the location client and clears both location objects, so the next startLocation
        // builds new ones.
        if (null != locationClient) {
            locationClient.onDestroy();
        }
        locationClient = null;
        locationOption = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding a fragment does not pass through onPause or onResume, so visibility
        // and banner rolling are switched here as well.
        if(hidden){
            isFragmentVisible = false;
            onInvisible();
            pauseBanner();
        }else{
            isFragmentVisible = true;
            onVisible();
            resumeBanner();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeBanner();
    }

    @Override
    public void onStop() {
        super.onStop();
        MediaManager.getInstance().stop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // activityRef must be set before initViews, which reads it for the layout managers and the
        // preference cache.
        activityRef = new WeakReference<>(getActivity());
        initViews(view);
    }

    /**
     * Page number sent as the page parameter, starting at 1. Refresh and switchSkill reset it to
     * 1, load-more increments it, and a request made with no network decrements it when it is
     * above 1.
     */
    int pageIndex = 1;
    /**
     * Skill filter sent as sid; it starts at 0, and only while it is 0 is a first page written to
     * the home_recommend_data cache.
     */
    private int skillId;

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.new_like_recommend_recycler_view);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setLayoutManager(new LinearLayoutManager(activityRef.get()));
        recyclerView.setHasFixedSize(true);
        ItemClickFactory typeFactory = new ItemClickFactory(this);
        // Cached items appear before any request returns; a missing or empty cache adds nothing.
        items.addAll(loadCachedList("home_recommend_data"));
        mainAdapter = new RecyclerViewMainAdapter(typeFactory, items);
        headerAdapter = new LRecyclerViewAdapter(mainAdapter);
        recyclerView.setAdapter(headerAdapter);
        recyclerView.setLScrollListener(new HeaderScrollListener(this));
        recyclerView.setOnRefreshListener(new RefreshListener(this));
        recyclerView.setOnLoadMoreListener(new LoadMoreListener(this));
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        // initTopView must run after headerAdapter exists, because it adds topView as the header.
        initTopView(view);
        // The cached my-list is shown right away; showMyList writes the same items back to the
        // cache before appending its placeholder.
        showMyList(loadCachedList("home_my_data"));
        recyclerView.A();
        // Skills are requested once per view creation, while refresh reloads only the list, the
        // banner and the my-list.
        requestSkills();
    }

    @Override
    public void scrollToTop() {
        if (null != recyclerView) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void refreshData() {
        // The permission prompt is scheduled on every call, even when dataLoaded stops the list
        // call below.
        requestLocationPermission();
        if (dataLoaded) return;

        recyclerView.y();
    }

    @Override
    public void onTabSelected(int position) {
    }

    /**
     * topView is inflated without a parent and added as the list header, so the banner, the
     * my-list row and the first skill grid belong to the list; skillView2 comes from the fragment
     * layout and stays outside it.
     */
    private void initTopView(View view) {
        topView = LayoutInflater.from(activityRef.get()).inflate(R.layout.new_like_top_layout, null);
        bannerView = topView.findViewById(R.id.new_like_top_banner_view);
        bannerView.setRound(true);
        bannerView.setOnHeaderViewClickListener(new BannerClickListener(this));
        topView.findViewById(R.id.new_like_top_my_all_btn).setOnClickListener(this);

        myListView = topView.findViewById(R.id.new_like_top_my_list);
        myListView.setFocusableInTouchMode(false);
        SmoothLinearLayoutManager linearLayoutManager = new SmoothLinearLayoutManager(activityRef.get());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        myListView.setLayoutManager(linearLayoutManager);
        myListView.setHasFixedSize(true);
        myAdapter = new MyLikeAdapter(topView.getContext());
        myListView.setAdapter(myAdapter);

        skillView = topView.findViewById(R.id.new_like_top_skill_list);
        skillView.setFocusableInTouchMode(false);
        // Four columns per row: for example, 7 skills plus the entry that showSkills appends fill
        // two rows of 4.
        GridLayoutManager layoutManager = new GridLayoutManager(topView.getContext(), 4);
        skillView.setLayoutManager(layoutManager);
        skillView.setHasFixedSize(true);
        skillAdapter = new SkillAdapter(topView.getContext(), new TopSkillClickListener(this));
        skillView.setAdapter(skillAdapter);

        skillView2 = view.findViewById(R.id.new_like_top_skill_list2);
        skillView2.setFocusableInTouchMode(false);
        GridLayoutManager layoutManager2 = new GridLayoutManager(view.getContext(), 4);
        skillView2.setLayoutManager(layoutManager2);
        skillView2.setHasFixedSize(true);
        // Both grids receive the same list from showSkills but have separate listeners, which pass
        // type 1 (header grid) or type 2 (second grid) to switchSkill.
        skillAdapter2 = new SkillAdapter(view.getContext(), new SecondSkillClickListener(this));
        skillView2.setAdapter(skillAdapter2);

        headerAdapter.addHeaderView(topView);
    }

    private void requestLocationPermission(){
        if (null == activityRef || null == activityRef.get()) {
            return;
        }
        // The prompt fires 2 seconds later, unless the fragment is gone by then, and activityRef is
        // read again at that point.
        new Handler().postDelayed(() -> {
            if (!isAdded()) {
                return;
            }
            AndPermissionCheck.requestPermission(new LocationPermissionListener(NewLikeFragment2.this), activityRef.get(), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        },2000);
    }

    private void requestSkills() {
        HashMap<String, String> map = ToastUtils.getCommonParams();
        // Only the common parameters are sent; SkillCallback passes the reply on to showSkills.
        HttpClient.post(ApiUrls.getUrl("/u/skill/get"), new RequestParams(map), new SkillCallback(this, SkillResponse.class));
    }

    final void requestNewLikeList(){
        int netState = NetworkUtils.getNetworkType(activityRef.get());
        // A value of -1 is treated as no connection: a toast is shown, the request is skipped, a
        // load-more's page is taken back, and the host activity must be a BaseActivity for the
        // cast.
        if (netState == -1) {
            ToastUtils.showToast(activityRef.get(), "没有网络连接,请检查你的网络环境");
            ((BaseActivity) activityRef.get()).dismissProgerssDialog();
            recyclerView.k(0);
            if (pageIndex > 1) {
                pageIndex--;
            }
            return;
        }
        // sid and page are read at call time, so callers must set skillId and pageIndex before
        // calling, as RefreshListener, LoadMoreListener and switchSkill do.
        HashMap<String, String> params = ToastUtils.getCommonParams();
        params.put("sid", String.valueOf(skillId));
        params.put("page", String.valueOf(pageIndex));
        HttpClient.post(ApiUrls.getUrl("/v1-1/match/skill"), new RequestParams(params), new RecommendConfigCallback(this, NewLikeResponse.class));
    }

    /**
     * 请求我的列表
     */
    final void requestMyList(){
        HashMap<String, String> params = ToastUtils.getCommonParams();
        HttpClient.post(ApiUrls.getUrl("/v1-1/match/my_list"), new RequestParams(params), new MyListCallback(this, NewLikeResponse.class));
    }

    final void requestBanner(){
        HashMap<String, String> params = ToastUtils.getCommonParams();
        // HomeBannerCallback passes the reply's data, or null on failure, to showBanner.
        HttpClient.post(ApiUrls.getUrl("/live/home/banner"), new RequestParams(params), new HomeBannerCallback(this, BannerHttpResponse.class));
    }

    final void locateUser(){
        // Returns at once if no activity is held; otherwise it starts a single location request
        // and posts StopLocationTask to run 3 seconds later.
        if (null == activityRef || null == activityRef.get()) {
            return;
        }
        AppLogger.getInstance().debug("toGDGetLocation");
        startLocation();
        // new Handler() binds to the calling thread's Looper, so locateUser must be called on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new StopLocationTask(this), 3000);
    }

    public void startLocation() {
        try {
            // The client and the option are created together, so a non-null locationClient means
            // locationOption is non-null too.
            if(locationClient == null){
                locationClient = new AMapLocationClient(activityRef.get());
                //初始化定位参数
                locationOption = new AMapLocationClientOption();
            }
            //设置定位模式为Hight_Accuracy高精度模式。
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Once-location mode gives one result per startLocation call.
            locationOption.setOnceLocation(true);
            locationOption.setOnceLocationLatest(true);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            locationClient.setLocationListener(locationListener);
            locationClient.startLocation();
        } catch (Exception e) {
            // Failures while creating or starting the client are only logged.
            AppLogger.getInstance().error("-------------------Exception------------------" + e);
        }
    }

    //定位监听
    AMapLocationListener locationListener = new LocationCallback(this);

    /**
     * Reads the JSON string stored under cachedKey in the file_settings preferences and parses it
     * as a list of RecommendItem; a missing or empty value gives a new empty list, and the
     * preferences handle is created on first use.
     */
    public List<RecommendItem> loadCachedList(String cachedKey){
        List<RecommendItem> itemList = new ArrayList<>();
        if(cache == null){
            cache = PreferenceUtils.getInstance(activityRef.get(), "file_settings");
        }
        String cachedList = (String) cache.get(cachedKey, "");
        if (TextUtils.isEmpty(cachedList)) {
            return itemList;
        }
        itemList = new Gson().fromJson(cachedList, new RecommendItemListToken(this).getType());
        return itemList;
    }

    public void cacheList(String cachedKey, List<RecommendItem> itemList){
        // Null or empty lists are not written, so an empty reply keeps the previous cache instead
        // of clearing it.
        if (null != itemList && itemList.size() > 0){
            if(cache == null){
                cache = PreferenceUtils.getInstance(activityRef.get(), "file_settings");
            }
            String cachedList = new Gson().toJson(itemList);
            cache.put(cachedKey, cachedList);
        }
    }

    void showMyList(List<RecommendItem> items){
        // The list passed in is changed in place, so a caller's list also gains the placeholder.
        if (null == items) {
            items = new ArrayList<>();
        }
        // The real items are cached, then a placeholder with uid -1 is always appended after them;
        // null input gives a list holding only the placeholder.
        cacheList("home_my_data", items);
        RecommendItem blank = new RecommendItem();
        blank.setUid(-1);
        items.add(blank);
        myAdapter.setData(items);
        myAdapter.notifyDataSetChanged();
    }

    final void showSkills(List<Skill> skills) {
        // A non-null list gains a trailing entry with sid -1 and the name 更多, so 7 skills become 8
        // entries; null is handed to both adapters as it is. Both grids get the same list
        // instance.
        if (skills != null) {
            Skill skill = new Skill();
            skill.setSid(-1);
            skill.setName("更多");
            skills.add(skill);
        }
        skillAdapter.setData(skills);
        skillAdapter.notifyDataSetChanged();
        skillAdapter2.setData(skills);
        skillAdapter2.notifyDataSetChanged();
    }

    void switchSkill(int type, int skillId) {
        // Choosing the skill that is already active does nothing; otherwise paging restarts at 1,
        // the no-more state is cleared and the list is requested for the new sid.
        if (this.skillId == skillId) {
            return;
        }
        pageIndex = 1;
        this.skillId = skillId;
        recyclerView.setNoMore(false);
        requestNewLikeList();
        // The selection mark goes to the other grid: type 1 from the header grid marks
        // skillAdapter2, and type 2 from the second grid marks skillAdapter.
        if (type == 1) {
            skillAdapter2.setSelected(skillId);
        } else {
            skillAdapter.setSelected(skillId);
        }
    }

    void showBanner(BannerHttpResponse.BannerData data){
        // The banner is shown only when the home list is non-empty; null data, a null list or zero
        // entries hide it.
        if (data != null && data.getHome() != null && data.getHome().size() > 0) {
            bannerView.setDisPlay(true);
            bannerView.setSource(data.getHome());
        } else {
            bannerView.setDisPlay(false);
        }
    }

    public void resumeBanner() {
        bannerView.startRoll();
    }

    public void pauseBanner() {
        bannerView.stopRoll();
    }

    void showNewLikeData(NewLikeResponse.NewLikeData data){
        // Page 1 replaces the list and later pages append to it. The clear runs before the empty
        // check, so an empty first page leaves the list empty.
        if (pageIndex == 1){
            items.clear();
        }
        // A missing or empty page marks the end of paging.
        if (null == data || null == data.getList() || data.getList().size() <= 0){
            recyclerView.setNoMore(true);
            mainAdapter.notifyDataSetChanged();
        } else {
            // Only the unfiltered first page is cached: page 1 with skillId 0 is stored, while
            // page 2, or page 1 with skillId 5, is shown but not stored.
            if (skillId == 0 && pageIndex == 1){
                cacheList("home_recommend_data", data.getList());
            }
            items.addAll(data.getList());
            headerAdapter.notifyDataSetChanged();
            // When a first page arrives while skillView2 is showing, the list jumps to the top and
            // then scrolls down by scrollOffset pixels.
            if (pageIndex == 1 && skillView2.getVisibility() == View.VISIBLE) {
                recyclerView.scrollToPosition(0);
                recyclerView.scrollBy(0, scrollOffset);
            }
        }
    }

    void setHomeBottomVisible(boolean visible){
        if (null == activityRef || null == activityRef.get()) {
            return;
        }
        ((HomeActivity)activityRef.get()).checkPositionPermission(true, visible);
    }

    void uploadLocation(double latitude,double longitude){
        // Coordinates go out as strings built by concatenation, so 31.23 is sent as "31.23";
        // LoginExpiredCallback handles the reply.
        HashMap<String, String> params = ToastUtils.getCommonParams();
        params.put("lat", "" + latitude);
        params.put("lng", "" + longitude);
        HttpClient.post(ApiUrls.getUrl("/passport/location"), new RequestParams(params), new LoginExpiredCallback(this,HttpBaseResponse.class));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.new_like_top_my_all_btn) {
            //"我的喜欢" 全部
            Intent intent = new Intent(activityRef.get(), NewLikeMyActivity.class);
            activityRef.get().startActivity(intent);
        }
    }
}
