/*
 * Recommendation list fragment. A LRecyclerView has a header holding a banner, a horizontal "my"
 * strip and a four-column skill grid, and a second copy of the grid sits pinned outside the list.
 * initRecycler fills the list and strip from the preferences cache, then requests skills.
 * Pull-to-refresh reloads page 1 of matches and the strip, and load-more advances page. Helper
 * callbacks and tasks take this fragment as owner and call back into its package-private fields
 * and methods, such as showMatchData, setSkills, switchSkill and showBanner. Location starts 2 s
 * after refreshData.
 */
package com.zenroro.club.sv.newlike.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.zenroro.club.sv.core.api.ApiUrls;
import com.zenroro.club.sv.core.jump.BannerClickHelper;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClient;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.common.utils.NetworkUtils;
import com.zenroro.club.sv.common.utils.PreferenceUtils;
import com.zenroro.club.sv.home.activity.HomeActivity;
import com.zenroro.club.sv.home.activity.NewSpeedChatActivity;
import com.zenroro.club.sv.newlike.activity.NewLikeMyActivity;
import com.zenroro.club.sv.newlike.adapter.MyLikeAdapter;
import com.zenroro.club.sv.newlike.adapter.SkillAdapter;
import com.zenroro.club.sv.newlike.media.MediaManager;
import com.zenroro.club.sv.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewLikeRecommendFragment extends BaseFragment implements View.OnClickListener, RecommendPageListener {
    private RollHeaderBannerView bannerView;
    private PreferenceUtils settingsCache;

    /**
     * Package-private with latitude so helper classes holding this fragment can use them; nothing
     * in this class assigns either.
     */
    double longitude;

    /**
     * Set in onViewCreated. Most methods call get() on it, and the location and bottom-bar methods
     * proceed only while it still returns an activity.
     */
    WeakReference<Activity> activityRef;

    /**
     * 1-based page sent with match requests. Refresh resets it to 1, load-more increments it, and
     * a load-more without network takes the increment back.
     */
    private int page = 1;
    LRecyclerView recyclerView = null;
    RecyclerViewMainAdapter mainAdapter = null;
    /**
     * Backing list shared with mainAdapter. showMatchData clears it on page 1 and appends on later
     * pages, and the adapter sees changes only after notifyDataSetChanged.
     */
    private List<Visitable> items = new ArrayList<>();
    private LRecyclerViewAdapter headerAdapter = null;
    /**
     * When true, refreshData only schedules location. Nothing in this class sets it.
     */
    boolean dataLoaded = false;

    /**
     * Selected skill sid. 0, the initial value, means no filter and is the only case where page 1
     * is cached and banners are loaded.
     */
    private int skillId;
    RecyclerView skillListView;
    private SkillAdapter skillAdapter;
    /**
     * Pinned copy of the header grid; setSkills gives both adapters the same list.
     */
    RecyclerView skillListView2;
    private SkillAdapter skillAdapter2;
    public static NewLikeRecommendFragment newInstance() {
        Bundle args = new Bundle();

        NewLikeRecommendFragment fragment = new NewLikeRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }
    View headerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_like_recommend, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Captured before initRecycler, because the cache reads, layout managers and header
        // inflation all go through it.
        activityRef = new WeakReference<Activity>(getActivity());
        initRecycler(view);
    }

    @Override
    public void onTabSelected(int index) {

    }

    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void refreshData() {
        scheduleLocate();
        // Location is scheduled on every call, even once data has loaded.
        if (dataLoaded) {
            return;
        }
        recyclerView.y();
    }

    private MyLikeAdapter myAdapter;
    private RecyclerView myListView;
    /**
     * Must run after headerAdapter exists, because it ends with addHeaderView; initRecycler calls
     * it only after creating the adapters.
     */
    private void initHeader(View rootView) {
        headerView = LayoutInflater.from(activityRef.get()).inflate(R.layout.new_like_top_layout, null);
        bannerView = headerView.findViewById(R.id.new_like_top_banner_view);
        TextView recommendTitleTv = headerView.findViewById(R.id.recommendTitleTv);
        recommendTitleTv.setText("推荐学妹");
        bannerView.setRound(true);
        // Banner taps go to BannerClickHelper with a fresh weak reference to the host.
        bannerView.setOnHeaderViewClickListener((banner, position) ->
                BannerClickHelper.handleClick(new WeakReference<Context>(activityRef.get()), banner, position));

        View btn = headerView.findViewById(R.id.new_like_top_my_all_btn);
        btn.setOnClickListener(this);
        myListView = headerView.findViewById(R.id.new_like_top_my_list);
        myListView.setFocusableInTouchMode(false);
        SmoothLinearLayoutManager linearLayoutManager = new SmoothLinearLayoutManager(activityRef.get());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        myListView.setLayoutManager(linearLayoutManager);
        myListView.setHasFixedSize(true);
        myAdapter = new MyLikeAdapter(headerView.getContext());
        myListView.setAdapter(myAdapter);

        skillListView = headerView.findViewById(R.id.new_like_top_skill_list);
        skillListView.setFocusableInTouchMode(false);

        // Four columns. With the "more" entry appended in setSkills, 7 skills plus that entry fill
        // exactly two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(headerView.getContext(), 4);
        skillListView.setLayoutManager(gridLayoutManager);
        skillListView.setHasFixedSize(true);
        skillAdapter = new SkillAdapter(headerView.getContext(), new SkillSelectCallback(this));
        skillListView.setAdapter(skillAdapter);

        // second skill grid lives in the fragment layout, outside the scrolling header
        skillListView2 = rootView.findViewById(R.id.new_like_top_skill_list2);
        // The pinned grid is built the same way as the header grid but from the fragment's own
        // layout, with its own adapter and selection callback.
        skillListView2.setFocusableInTouchMode(false);

        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(rootView.getContext(), 4);
        skillListView2.setLayoutManager(gridLayoutManager2);
        skillListView2.setHasFixedSize(true);
        skillAdapter2 = new SkillAdapter(rootView.getContext(), new SkillSelectCallback2(this));
        skillListView2.setAdapter(skillAdapter2);

        headerView.findViewById(R.id.new_like_top_video_animation).setOnClickListener(this);
        headerAdapter.addHeaderView(headerView);
    }

    /**
     * Creates mainAdapter and headerAdapter before initHeader, because the header is attached
     * through headerAdapter. Cached lists show immediately, and skills are requested last.
     */
    private void initRecycler(View rootView) {
        recyclerView = rootView.findViewById(R.id.new_like_recommend_recycler_view);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activityRef.get());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        ItemClickFactory3 onItemClickFactory = new ItemClickFactory3(this);
        // The cached page 1 written by showMatchData with no skill filter fills the list before
        // any request.
        List<RecommendItem> entries = loadCachedList("home_recommend_data");
        items.addAll(entries);
        mainAdapter = new RecyclerViewMainAdapter(onItemClickFactory, items);
        // LRecyclerViewAdapter wraps mainAdapter so the header view sits above the match rows.
        headerAdapter = new LRecyclerViewAdapter(mainAdapter);
        recyclerView.setAdapter(headerAdapter);

        recyclerView.setLScrollListener(new ScrollListener(this));
        // Refresh restarts at page 1 and also reloads the my strip; load-more only fetches the
        // next page of matches.
        recyclerView.setOnRefreshListener(() -> {
            page = 1;
            loadMatchList();
            loadMyList();
        });


        // page is incremented before the request, and loadMatchList takes it back only when there
        // is no network.
        recyclerView.setOnLoadMoreListener(() -> {
            page++;
            loadMatchList();
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);

        initHeader(rootView);
        // The my strip also starts from its own cache before any request.
        List<RecommendItem> mys = loadCachedList("home_my_data");
        addMyEntry(mys);
        recyclerView.A();
        loadSkills();
    }

    /**
     * Caches the given list, then always appends one uid -1 entry to it before showing it. Null
     * input therefore yields a one-entry strip.
     */
    void addMyEntry(List<RecommendItem> mys) {
        if (mys == null) {
            mys = new ArrayList<>();
        }
        // Serialised before the placeholder is appended, so the cache never holds the uid -1
        // entry. An empty list is not written at all, so any older cache stays in place.
        cacheList("home_my_data", mys);
        // trailing placeholder entry with uid -1
        RecommendItem recommendItem = new RecommendItem();
        recommendItem.setUid(-1);
        mys.add(recommendItem);
        myAdapter.setData(mys);
        myAdapter.notifyDataSetChanged();
    }


    public void startBannerRoll() {
        bannerView.startRoll();
    }

    public void stopBannerRoll() {
        bannerView.stopRoll();
    }

    /**
     * Nothing in this class raises it above -1. onResume redraws the whole list when it is 0 or
     * more, then resets it.
     */
    int refreshPosition = -1;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The video button launches through the fragment, and the "all" button through the host
        // activity.
        if (id == R.id.new_like_top_video_animation) {
            Intent intent = new Intent(activityRef.get(), NewSpeedChatActivity.class);
            startActivity(intent);
        } else if (id == R.id.new_like_top_my_all_btn) {
            Intent intent2 = new Intent(activityRef.get(), NewLikeMyActivity.class);
            activityRef.get().startActivity(intent2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client is destroyed and both fields cleared, so a later startLocation would build
        // new ones.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        locationClient = null;
        locationOption = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding or showing updates the inherited visibility flag before calling the matching
        // hook.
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
        // The banner stops rolling while paused; onResume restarts it.
        stopBannerRoll();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mainAdapter != null && refreshPosition >= 0) {
            mainAdapter.notifyDataSetChanged();
        }
        refreshPosition = -1;
        startBannerRoll();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Media playback stops whenever the fragment is stopped.
        MediaManager.getInstance().stop();
    }

    private void scheduleLocate() {
        // LocateTask runs 2 s later and asks nothing once the fragment is gone. Nothing is
        // scheduled once the activity is gone.
        if (activityRef != null && activityRef.get() != null) {
            new Handler().postDelayed(new LocateTask(this), 2000);
        }
    }

    /**
     * Starts a one-shot location request and posts StopLocationTask2 to run 3 s later. Nothing
     * happens once the activity is gone.
     */
    final void onLocationReady() {
        if (activityRef != null && activityRef.get() != null) {
            AppLogger.getInstance().debug("getPosition Success");
            startLocation();
            new Handler().postDelayed(new StopLocationTask2(this), 3000);
        }
    }

    private void loadMatchList() {
        // -1 is treated as no connection: toast, dismiss the host's progress dialog, end the
        // refresh and take back a load-more's page. The host must be a BaseActivity for the cast.
        int networkStatus = NetworkUtils.getNetworkType(activityRef.get());
        if (networkStatus == -1) {
            ToastUtils.showToast(activityRef.get(), "没有网络连接,请检查你的网络环境");
            ((BaseActivity) activityRef.get()).dismissProgerssDialog();
            recyclerView.k(0);
            if (page > 1) {
                page--;
            }
            return;
        }
        // Common parameters plus the selected sid and page; for example, skill 5 on its second
        // page sends sid=5 and page=2.
        HashMap<String, String> params = ToastUtils.getCommonParams();
        params.put("sid", skillId + "");
        params.put("page", page + "");
        RequestParams requestParams = new RequestParams(params);
        HttpClient.post(ApiUrls.getUrl("/v1-1/match/skill"), requestParams, new MatchSkillCallback(this, NewLikeResponse.class));
    }

    /**
     * Null input skips the "more" entry and hands null to both adapters. Otherwise the caller's
     * list is changed in place and the same object goes to both grids.
     */
    final void setSkills(List<Skill> dataSources) {
        if (dataSources != null) {
            // trailing "more" entry with sid -1
            Skill skill = new Skill();
            skill.setSid(-1);
            skill.setName("更多");
            dataSources.add(skill);
        }
        skillAdapter.setData(dataSources);
        skillAdapter.notifyDataSetChanged();
        skillAdapter2.setData(dataSources);
        skillAdapter2.notifyDataSetChanged();
    }

    /**
     * Banners are requested only for page 1 with no skill filter; any other call does nothing.
     */
    final void loadBanner() {
        if (page == 1 && skillId == 0) {
            HashMap<String, String> params = ToastUtils.getCommonParams();
            RequestParams requestParams = new RequestParams(params);
            HttpClient.post(ApiUrls.getUrl("/live/home/banner"), requestParams, new BannerCallback(this, BannerHttpResponse.class));
        }

    }

    /**
     * Returns an empty list when nothing is stored under key, otherwise the JSON parsed with
     * RecommendTypeToken's type. The settings store is opened on first use.
     */
    public List<RecommendItem> loadCachedList(String key) {
        ArrayList<RecommendItem> entries = new ArrayList<>();
        if (settingsCache == null) {
            settingsCache = PreferenceUtils.getInstance(activityRef.get(), "file_settings");
        }
        String jsonList = (String) settingsCache.get(key, "");
        if (TextUtils.isEmpty(jsonList)) {
            return entries;
        }
        return new Gson().fromJson(jsonList, new RecommendTypeToken(this).getType());
    }

    private void loadMyList() {
        HashMap<String, String> params = ToastUtils.getCommonParams();
        RequestParams requestParams = new RequestParams(params);
        HttpClient.post(ApiUrls.getUrl("/v1-1/match/my_list"), requestParams, new MyListCallback2(this, NewLikeResponse.class));
    }

    final void showMatchData(NewLikeResponse.NewLikeData data) {
        // Page 1 replaces the rows and later pages append, so the clear must run before the new
        // list is added.
        if (page == 1) {
            items.clear();
        }

        // An empty or missing list marks no more pages; on page 1 that also leaves the list empty.
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            if (skillId == 0 && page == 1) {
                // Only the unfiltered first page is cached; initRecycler reads it on the next
                // start.
                cacheList("home_recommend_data", data.getList());
            }
            items.addAll(data.getList());
            mainAdapter.notifyDataSetChanged();
            // While the pinned grid is visible, a new first page is shown scrolled down by
            // scrollOffset pixels instead of at the top. scrollOffset is assigned outside this
            // class.
            if (page == 1 && skillListView2.getVisibility() == View.VISIBLE) {
                recyclerView.scrollToPosition(0);
                recyclerView.scrollBy(0, scrollOffset);
            }
        } else {
            recyclerView.setNoMore(true);
            mainAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requires the host to be a HomeActivity. It always passes true as the first argument, with
     * visible second.
     */
    void setBottomVisible(boolean visible) {
        if (activityRef != null && activityRef.get() != null) {
            ((HomeActivity) activityRef.get()).checkPositionPermission(true, visible);
        }
    }

    private void loadSkills() {
        HashMap<String, String> params = ToastUtils.getCommonParams();
        RequestParams requestParams = new RequestParams(params);
        HttpClient.post(ApiUrls.getUrl("/u/skill/get"), requestParams, new SkillCallback2(this, SkillResponse.class));
    }

    /**
     * Coordinates are sent as decimal strings; for example, 31.23 becomes "31.23".
     */
    void uploadLocation(double lat, double lng) {
        HashMap<String, String> params = ToastUtils.getCommonParams();
        params.put("lat", lat + "");
        params.put("lng", lng + "");
        RequestParams requestParams = new RequestParams(params);
        HttpClient.post(ApiUrls.getUrl("/passport/location"), requestParams, new LoginExpiredCallback3(this, HttpBaseResponse.class));
    }

    /**
     * Null or empty lists are not written, so older cached data is kept.
     */
    public void cacheList(String name, List<RecommendItem> items) {
        if (items != null && items.size() > 0) {
            if (settingsCache == null) {
                settingsCache = PreferenceUtils.getInstance(activityRef.get(), "file_settings");
            }
            String jsonList = new Gson().toJson(items);
            settingsCache.put(name, jsonList);
        }
    }

    /**
     * The client and option are created once and reused. Each call re-applies high-accuracy,
     * one-shot, latest-fix settings and the listener before starting. Any exception, including
     * from construction, is logged instead of thrown.
     */
    public void startLocation() {
        try {
            if (this.locationClient == null) {
                this.locationClient = new AMapLocationClient(activityRef.get());
                this.locationOption = new AMapLocationClientOption();
            }
            this.locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            this.locationOption.setOnceLocation(true);
            this.locationOption.setOnceLocationLatest(true);
            this.locationClient.setLocationOption(this.locationOption);
            this.locationClient.setLocationListener(locationListener);
            this.locationClient.startLocation();
        } catch (Exception e) {
            AppLogger.getInstance().error("-------------------Exception------------------" + e);
        }
    }

    /**
     * Pixel offset read by showMatchData. It is 0 until something outside this class assigns it.
     */
    int scrollOffset;

    /**
     * The banner is hidden when the data, or its home list, is missing or empty.
     */
    void showBanner(BannerHttpResponse.BannerData data) {
        if (data != null && data.getHome() != null && data.getHome().size() > 0) {
            bannerView.setDisPlay(true);
            bannerView.setSource(data.getHome());
        } else {
            bannerView.setDisPlay(false);
        }
    }

    /**
     * Reselecting the current skill does nothing. A change restarts at page 1, re-enables
     * load-more and reloads. Type 1 (a pick in the header grid) updates the second grid's
     * selection, anything else the header grid's.
     */
    void switchSkill(int type, int sid) {
        if (skillId == sid) {
            return;
        }
        page = 1;
        skillId = sid;
        recyclerView.setNoMore(false);
        loadMatchList();
        // The pinned grid's selection follows a pick in the header grid, so the two grids stay in
        // step.
        if (type == 1) {
            skillAdapter2.setSelected(sid);
        } else {
            skillAdapter.setSelected(sid);
        }
    }

    /**
     * Created along with the fragment, so every client startLocation builds gets this same
     * listener.
     */
    AMapLocationListener locationListener = new LocationCallback2(this);
    public AMapLocationClientOption locationOption = null;
    AMapLocationClient locationClient = null;

    double latitude;

}
