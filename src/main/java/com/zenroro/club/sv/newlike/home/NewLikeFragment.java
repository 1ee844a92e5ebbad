/*
 * Home tab container that hosts one child list fragment, chosen by LocationConfig's recommend
 * mode, below a ranking button. onViewCreated captures the activity, adds the child into
 * flContainer and binds the click, in that order. onTabSelected and scrollToTop forward to
 * whichever child exists through RecommendPageListener. The ranking button opens
 * NewRankingListActivity, or FashionRankingListActivity in fashion mode.
 */
package com.zenroro.club.sv.newlike.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.hj.cat.chat.R;
import com.zenroro.club.sv.base.ui.view.BaseFragment;
import com.zenroro.club.sv.core.config.LocationConfig;
import com.zenroro.club.sv.my.activity.FashionRankingListActivity;
import com.zenroro.club.sv.my.activity.NewRankingListActivity;
import com.zenroro.club.sv.user.manager.UserManager;

import java.lang.ref.WeakReference;

public class NewLikeFragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout rankingButton;
    /**
     * Set in initViews, so onClick depends on onViewCreated having run first.
     */
    private WeakReference<Activity> activityRef;
    /**
     * After initChildFragment exactly one of these two is non-null, which is why each forwarding
     * method null-checks both.
     */
    private BaseFragment recommendFragment;
    private BaseFragment rankingFragment;

    /**
     * The arguments bundle is empty; the fragment reads no parameters.
     */
    public static NewLikeFragment newInstance() {
        Bundle args = new Bundle();
        NewLikeFragment fragment = new NewLikeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_like, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first: it sets activityRef and rankingButton, which bindClick and
        // onClick use.
        initViews(view);
        initChildFragment();
        bindClick();
    }

    public void onTabSelected(int position) {
        // Both children are cast to RecommendPageListener, so any child added in initChildFragment
        // has to implement it.
        if (recommendFragment != null) {
            ((RecommendPageListener) recommendFragment).onTabSelected(position);
        }
        if (rankingFragment != null) {
            ((RecommendPageListener) rankingFragment).onTabSelected(position);
        }
    }

    private void bindClick() {
        rankingButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        int id = view.getId();
        // Only the ranking button has this listener, so other ids fall through with no action.
        if (id == R.id.home_ranking_btn) {
            if (!UserManager.getInstance().isFashionMode()) {
                intent = new Intent(activityRef.get(), NewRankingListActivity.class);
            } else {
                intent = new Intent(activityRef.get(), FashionRankingListActivity.class);
            }
            activityRef.get().startActivity(intent);
        }
    }

    private void initChildFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Mode 1 selects NewLikeRecommendFragment, and every other value selects NewLikeFragment2.
        if (LocationConfig.getInstance().getRecommendMode() == 1) {
            recommendFragment = NewLikeRecommendFragment.newInstance();
            transaction.add(R.id.flContainer, recommendFragment);
        } else {
            rankingFragment = NewLikeFragment2.newInstance();
            transaction.add(R.id.flContainer, rankingFragment);
        }
        // commit() is scheduled rather than immediate, so the child's view is not yet created when
        // onViewCreated returns.
        transaction.commit();
    }

    private void initViews(View rootView) {
        activityRef = new WeakReference<Activity>(getActivity());
        rankingButton = rootView.findViewById(R.id.home_ranking_btn);
    }

    /**
     * Scrolls whichever child exists back to its first row.
     */
    public void scrollToTop() {
        if (recommendFragment != null) {
            ((RecommendPageListener) recommendFragment).scrollToTop();
        }
        if (rankingFragment != null) {
            ((RecommendPageListener) rankingFragment).scrollToTop();
        }
    }
}
