/*
 * Two-tab screen for follows and fans. A ViewPager holds one FollowFansFragment per tab, built
 * with index 0 or 1. Tapping a tab moves the pager, and FollowPageChangeListener follows paging.
 * selectTab recolours the tabs. showFollowDialog opens a FollowDialog whose result goes to
 * FollowFansActionCallback.
 */
package com.zenroro.club.sv.msg.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hj.cat.chat.R;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.social.dialog.follow.FollowDialog;
import com.zenroro.club.sv.social.fragment.follow.FollowFansFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注与粉丝：两页列表，指示条随页滑动
 */
public class FollowAndFansListActivity extends BaseActivity {
    /**
     * Filled once in onCreate in tab order; the adapter serves them by position.
     */
    final List<Fragment> fragments = new ArrayList<>();
    View indicator;
    int indicatorWidth;
    Dialog followDialog;
    TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_fans);
        indicator = findViewById(R.id.follow_indicator);
        // One sixth of the screen width; for example, a 1080 px wide screen gives a 180 px
        // indicator.
        indicatorWidth = getResources().getDisplayMetrics().widthPixels / 6;
        // Changes the existing LayoutParams before the first layout pass, so the new width applies
        // when the view is first drawn.
        indicator.getLayoutParams().width = indicatorWidth;
        ViewPager pager = findViewById(R.id.follow_pager);
        tabs = new TextView[]{findViewById(R.id.follow_tab_follow), findViewById(R.id.follow_tab_fans)};
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local so each click lambda captures its own page index; the loop
            // variable i cannot be captured.
            final int page = i;
            tabs[i].setOnClickListener(v -> pager.setCurrentItem(page));
            // Fragment i gets the same index as tab i, so tab positions and page positions line
            // up.
            fragments.add(FollowFansFragment.newInstance(i));
        }
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        pager.addOnPageChangeListener(new FollowPageChangeListener(this));
        // Colours the first tab at start, matching the pager's initial page 0.
        selectTab(0);
    }

    void selectTab(int index) {
        for (int i = 0; i < tabs.length; i++) {
            // The selected tab gets main_color and every other tab gets gray_66.
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.main_color : R.color.gray_66));
        }
    }

    public void showFollowDialog(int uid, String nick, boolean followed) {
        // Each call creates a new dialog and overwrites the reference to the previous one.
        followDialog = new FollowDialog(this, uid, nick, followed, new FollowFansActionCallback(this));
        followDialog.show();
    }
}
