/*
 * Drives the home screen's recommend tab in the layouts that recommend_mode and is_neighbor
 * choose: mode 1 gives NewLikeRecommendFragment, mode 0 gives NewLikeFragment2, and mode 0 with
 * is_neighbor gives RecommendFragment's grid. setUp starts the sample runner and adds twelve users
 * to the server's "match" array, which with the sample data pages as 10 rows, then 15. start()
 * writes the mode, launches HomeActivity and polls the fragment managers for the wanted fragment.
 * requests() counts server log lines for a path, and next() pops the started intents. The tests
 * cover the header and paging, skill filtering, cache and errors, tap targets, location upload
 * with an expired login, the pinned grid and the neighbour grid.
 */
package com.zenroro.club.sv.newlike.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hj.cat.chat.R;
import com.zenroro.club.sv.base.ui.view.dialog.PositionPermissionDialog;
import com.zenroro.club.sv.common.utils.PreferenceUtils;
import com.zenroro.club.sv.home.activity.HomeActivity;
import com.zenroro.club.sv.home.activity.NewSpeedChatActivity;
import com.zenroro.club.sv.login.activity.LoginActivity;
import com.zenroro.club.sv.my.activity.FashionRankingListActivity;
import com.zenroro.club.sv.my.activity.NewRankingListActivity;
import com.zenroro.club.sv.newlike.activity.NewLikeMyActivity;
import com.zenroro.club.sv.newlike.media.MediaManager;
import com.zenroro.club.sv.room.activity.RoomPlayerNewActivity;
import com.zenroro.club.sv.user.manager.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import apiserver.AppRunner;
import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class RecommendTabTest {
    AppRunner runner;
    ActivityController<HomeActivity> controller;
    HomeActivity home;

    @Before
    public void setUp() throws Exception {
        runner = AppRunner.sample();
        for (int i = 0; i < 12; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("uid", 3000 + i);
            m.addProperty("nick", "u" + i);
            m.add("skills", new JsonArray());
            // Entries get uids 3000 to 3011, nicks u0 to u11 and empty skills; uid 3006 later
            // shows up in the cached first page.
            runner.server.array("match").add(m);
        }
    }

    @After
    public void tearDown() {
        controller.destroy();
        runner.stop();
    }

    static PreferenceUtils prefs(String name) {
        return PreferenceUtils.getInstance(RuntimeEnvironment.getApplication(), name);
    }

    <T extends Fragment> T start(Class<T> cls, int recommendMode) throws Exception {
        // The mode is stored before the launch so HomeActivity sees it when it builds the tab.
        prefs("location_config").put("recommend_mode", recommendMode);
        controller = runner.launch(HomeActivity.class, new Intent());
        home = controller.get();
        Fragment[] found = new Fragment[1];
        // Both top-level fragments and their children are searched, since the wanted fragment may
        // sit inside another; a later match replaces an earlier one.
        AppRunner.until(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    // When neither f nor c matches, found[0] keeps its earlier value.
                    found[0] = cls.isInstance(f) ? f : cls.isInstance(c) ? c : found[0];
                }
                found[0] = cls.isInstance(f) ? f : found[0];
            }
            return found[0] != null;
        });
        return cls.cast(found[0]);
    }

    int requests(String path) {
        // The trailing space makes it an exact path match, so "/v1-1/match/skill" does not also
        // count a longer path that starts with it.
        return (int) runner.server.log.stream().filter(l -> l.startsWith(path + " ")).count();
    }

    static View cell(RecyclerView list, int position) {
        // Holders exist only for bound positions, so callers scroll a row into view first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pulls up once with no network, then once more with the network back. */
    void loadMoreOfflineThenOnline(RecyclerView list) {
        ConnectivityManager cm = home.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The first pull-up happens with no network. Scrolling back 100 and down again makes a
        // second pull-up with the network restored, and it must still fetch the next page.
        shadowOf(cm).setActiveNetworkInfo(null);
        list.scrollBy(0, 100000);
        shadowOf(cm).setActiveNetworkInfo(online);
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
    }

    /** Starts the app again with the "my" strip's request refused: the cached strip's size. */
    int restartMyStrip(Class<? extends Fragment> cls, int recommendMode) throws Exception {
        // A refused my_list leaves the restarted screen only its cached strip.
        runner.server.on("/v1-1/match/my_list", (p, u) -> {
            throw new ApiServer.ApiError(-3, "服务繁忙");
        });
        // The old controller is destroyed before start() replaces it, because tearDown destroys
        // only the current one.
        controller.destroy();
        start(cls, recommendMode);
        AppRunner.advance(500);
        return ((RecyclerView) home.findViewById(R.id.new_like_top_my_list)).getAdapter().getItemCount();
    }

    Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void recommendPageLoadsHeaderAndPagesUntilEmpty() throws Exception {
        NewLikeRecommendFragment f = start(NewLikeRecommendFragment.class, 1);
        RecyclerView my = f.headerView.findViewById(R.id.new_like_top_my_list);
        // The first page has 10 rows, the "my" strip 2 cells ending in the "+" cell, and the skill
        // grid 4 cells ending in the "更多" cell.
        assertTrue(AppRunner.until(() -> f.mainAdapter.getItemCount() == 10 && my.getAdapter().getItemCount() == 2
                && f.skillListView.getAdapter().getItemCount() == 4));
        TextView banner = f.headerView.findViewById(R.id.new_like_top_banner_view);
        assertTrue(AppRunner.until(() -> "周末派对".equals(banner.getText().toString())));
        assertEquals("推荐学妹", ((TextView) f.headerView.findViewById(R.id.recommendTitleTv)).getText());
        assertEquals("+", ((TextView) cell(my, 1)).getText());
        assertEquals("更多", ((TextView) cell(f.skillListView, 3)).getText());
        // The first page is cached in file_settings, and it includes uid 3006.
        assertTrue(((String) prefs("file_settings").get("home_recommend_data", "")).contains("3006"));
        assertEquals(false, prefs("file_settings").get("in_home_hidden_live", true));

        f.recyclerView.scrollBy(0, 100000);
        assertTrue(AppRunner.until(() -> f.mainAdapter.getItemCount() == 15));
        int[] emptyPages = {0};
        // The empty third page triggers one onChanged, which this observer counts.
        f.mainAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                emptyPages[0]++;
            }
        });
        f.recyclerView.scrollBy(0, 100000);
        assertTrue(AppRunner.until(() -> emptyPages[0] == 1));
        f.recyclerView.scrollBy(0, -100);
        f.recyclerView.scrollBy(0, 100000);
        AppRunner.advance(500);
        // After the empty page, later pull-ups make no request: three skill requests in all.
        assertEquals(3, requests("/v1-1/match/skill"));
        assertEquals(15, f.mainAdapter.getItemCount());

        f.recyclerView.A();
        // The rows drop back to the first page's 10, and my_list is requested a second time.
        assertTrue(AppRunner.until(() -> f.mainAdapter.getItemCount() == 10 && requests("/v1-1/match/my_list") == 2));
        // paging starts again after a refresh, and a pull-up made offline skips no page
        loadMoreOfflineThenOnline(f.recyclerView);
        assertTrue(AppRunner.until(() -> f.mainAdapter.getItemCount() == 15));
        // the next start shows the cached "my" strip with one placeholder
        assertEquals(2, restartMyStrip(NewLikeRecommendFragment.class, 1));
    }

    @Test
    public void skillGridSwitchesListAndMirrorsSelection() throws Exception {
        NewLikeRecommendFragment f = start(NewLikeRecommendFragment.class, 1);
        assertTrue(AppRunner.until(() -> f.mainAdapter.getItemCount() == 10 && f.skillListView2.getAdapter().getItemCount() == 4));
        cell(f.skillListView, 1).performClick();
        assertTrue(AppRunner.until(() -> f.mainAdapter.getItemCount() == 1));
        AppRunner.advance(100);
        int main = home.getColor(R.color.main_color);
        assertEquals(main, ((TextView) cell(f.skillListView, 1)).getCurrentTextColor());
        assertEquals(main, ((TextView) cell(f.skillListView2, 1)).getCurrentTextColor());
        cell(f.skillListView2, 0).performClick();
        assertTrue(AppRunner.until(() -> f.mainAdapter.getItemCount() == 2));
        assertEquals(main, ((TextView) cell(f.skillListView, 0)).getCurrentTextColor());
        assertTrue(runner.server.log.get(runner.server.log.size() - 1).contains("sid=1"));
    }

    @Test
    public void cachedPageShowsAtOnceAndErrorsAreToasted() throws Exception {
        // The cached single row (uid 7) is shown before any reply, and the refused skill request
        // toasts the server's message.
        prefs("file_settings").put("home_recommend_data", "[{\"uid\":7,\"nick\":\"缓存\"}]");
        runner.server.on("/v1-1/match/skill", (p, u) -> {
            throw new ApiServer.ApiError(-3, "服务繁忙");
        });
        NewLikeRecommendFragment f = start(NewLikeRecommendFragment.class, 1);
        assertEquals(1, f.mainAdapter.getItemCount());
        assertTrue(AppRunner.until(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast())));

        // With the server stopped, the reload is toasted as fail_to_net.
        runner.stop();
        f.recyclerView.A();
        assertTrue(AppRunner.until(() -> home.getString(R.string.fail_to_net).equals(ShadowToast.getTextOfLatestToast())));

        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        f.recyclerView.A();
        // With no active network the toast appears at once, with no wait for a reply.
        assertEquals("没有网络连接,请检查你的网络环境", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void headerAndRowsOpenTheirTargets() throws Exception {
        NewLikeRecommendFragment f = start(NewLikeRecommendFragment.class, 1);
        AppRunner.until(() -> f.mainAdapter.getItemCount() == 10);
        TextView banner = f.headerView.findViewById(R.id.new_like_top_banner_view);
        AppRunner.until(() -> banner.getText().length() > 0);
        // Drains intents started earlier so that each next() below returns the intent from its own
        // click.
        next();
        banner.performClick();
        Intent room = next();
        assertEquals(RoomPlayerNewActivity.class.getName(), room.getComponent().getClassName());
        // The banner opens room 88 from the sample data, passed in the hall_master_bundle bundle.
        assertEquals("88", room.getBundleExtra("hall_master_bundle").getString("room_id"));
        f.headerView.findViewById(R.id.new_like_top_video_animation).performClick();
        assertEquals(NewSpeedChatActivity.class.getName(), next().getComponent().getClassName());
        f.headerView.findViewById(R.id.new_like_top_my_all_btn).performClick();
        assertEquals(NewLikeMyActivity.class.getName(), next().getComponent().getClassName());
        home.findViewById(R.id.home_ranking_btn).performClick();
        assertEquals(NewRankingListActivity.class.getName(), next().getComponent().getClassName());
        // fashion_mode switches the ranking button to the fashion ranking list.
        prefs("user_info").put("fashion_mode", true);
        home.findViewById(R.id.home_ranking_btn).performClick();
        assertEquals(FashionRankingListActivity.class.getName(), next().getComponent().getClassName());

        // Registers a 1000 ms clip so the shadow player can prepare row 1's voice file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("voice/2001.m4a"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        f.recyclerView.scrollToPosition(1);
        AppRunner.advance(100);
        cell(f.recyclerView, 1).performClick();
        assertTrue(MediaManager.getInstance().isPlaying("voice/2001.m4a"));
        AppRunner.advance(100);
        assertTrue(((TextView) cell(f.recyclerView, 1)).getText().toString().contains("播放中"));
    }

    @Test
    public void locationIsUploadedAndAnExpiredLoginGoesToLogin() throws Exception {
        // With location permission granted, the fragment creates locationClient within the 2100 ms
        // advance below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        NewLikeRecommendFragment f = start(NewLikeRecommendFragment.class, 1);
        AppRunner.advance(2100);
        assertTrue(f.locationClient != null);
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(31.5);
        fix.setLongitude(121.25);
        // The fix is uploaded, and the server stores lat and lng on user 1001's record.
        f.locationListener.onLocationChanged(fix);
        JsonObject user = runner.server.array("users").get(0).getAsJsonObject();
        assertTrue(AppRunner.until(() -> user.has("lat") && user.get("lng").getAsDouble() == 121.25));

        AMapLocation failed = new AMapLocation("gps");
        // A fix with error code 12 shows PositionPermissionDialog, and the location request count
        // still reaches 2.
        failed.setErrorCode(12);
        f.locationListener.onLocationChanged(failed);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PositionPermissionDialog);
        assertTrue(AppRunner.until(() -> requests("/passport/location") == 2));

        // Changing the server-side token makes the app's stored token stale, so the next upload is
        // treated as an expired login: home finishes, LoginActivity opens with msg_tips, and the
        // user is logged out.
        user.addProperty("token", "changed");
        f.locationListener.onLocationChanged(fix);
        assertTrue(AppRunner.until(home::isFinishing));
        Intent login = next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("登录已过期,请重新登录", login.getStringExtra("msg_tips"));
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void skillListModePinsTheSecondGridOnceTheHeaderScrolledPast() throws Exception {
        NewLikeFragment2 f = start(NewLikeFragment2.class, 0);
        assertTrue(AppRunner.until(() -> f.mainAdapter.getItemCount() == 10 && f.skillView.getAdapter().getItemCount() == 4));
        // The second grid stays hidden while the header is in view.
        assertEquals(View.INVISIBLE, f.skillView2.getVisibility());
        // a pull-up made offline skips no page
        loadMoreOfflineThenOnline(f.recyclerView);
        assertTrue(AppRunner.until(() -> f.mainAdapter.getItemCount() == 15));
        f.recyclerView.scrollBy(0, -100000);
        AppRunner.advance(100);
        // Scrolling by topView's height less skillView's height reaches the point where skillView2
        // turns visible; scrolling back 50 hides it again.
        f.recyclerView.scrollBy(0, f.topView.getHeight() - f.skillView.getHeight());
        assertEquals(View.VISIBLE, f.skillView2.getVisibility());
        f.recyclerView.scrollBy(0, -50);
        assertEquals(View.INVISIBLE, f.skillView2.getVisibility());
        cell(f.skillView, 2).performClick();
        assertTrue(AppRunner.until(() -> f.mainAdapter.getItemCount() == 1));
        assertEquals(2, restartMyStrip(NewLikeFragment2.class, 0));
    }

    @Test
    public void neighbourModeShowsTheGridPage() throws Exception {
        // Neighbour mode: with is_neighbor set, home_config hides "official" live and the home
        // banner list is empty.
        prefs("file_settings").put("is_neighbor", true);
        runner.server.db.getAsJsonObject("home_config").add("hiddenlive", JsonParser.parseString("[\"official\"]"));
        runner.server.db.add("banners", JsonParser.parseString("{home:[]}"));
        RecommendFragment f = start(RecommendFragment.class, 0);
        assertTrue(AppRunner.until(() -> f.adapter.getItemCount() == 10));
        View banner = home.findViewById(R.id.new_like_top_banner_view);
        // The empty home banner list hides the banner view.
        assertTrue(AppRunner.until(() -> banner.getVisibility() == View.GONE));
        assertEquals(2, ((GridLayoutManager) f.recyclerView.getLayoutManager()).getSpanCount());
        // in_home_hidden_live is stored as true, the opposite of the mode 1 case.
        assertEquals(true, prefs("file_settings").get("in_home_hidden_live", false));
        loadMoreOfflineThenOnline(f.recyclerView);
        assertTrue(AppRunner.until(() -> f.adapter.getItemCount() == 15));
        home.findViewById(R.id.home_ranking_btn).performClick();
        // Neighbour mode opens the fashion ranking even though fashion_mode is not set here.
        assertEquals(FashionRankingListActivity.class.getName(), next().getComponent().getClassName());

        home.findViewById(R.id.home_my).performClick();
        // After the uid changes in prefs, a pause and resume make the "my" page (item 3) show 1009
        // through the my_user string.
        prefs("user_info").put("uid", 1009);
        controller.pause().resume();
        Fragment my = ((HomeActivity.HomePagerAdapter) ((ViewPager) home.findViewById(R.id.home_content_viewpager)).getAdapter()).getItem(3);
        assertEquals(home.getString(R.string.my_user, 1009), ((TextView) my.getView()).getText().toString());
    }
}
