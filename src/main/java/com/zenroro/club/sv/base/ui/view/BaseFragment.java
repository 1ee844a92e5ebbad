/*
 * Fragment base that turns ViewPager visibility hints and resume into onVisible and onInvisible
 * calls. onVisible runs initImmersionBar and then refreshData.
 */
package com.zenroro.club.sv.base.ui.view;

import androidx.fragment.app.Fragment;

/**
 * 页面碎片基类：可见时onVisible(刷新数据)，不可见时onInvisible
 */
public class BaseFragment extends Fragment {
    protected boolean isFragmentVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the fragment resumes is ignored here, and onResume checks the
        // hint instead.
        if (isResumed()) {
            isFragmentVisible = isVisibleToUser;
            if (isVisibleToUser) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Fragment parent = getParentFragment();
        // The fragment counts as visible only if its own hint is set, it is not hidden, and any
        // parent fragment's hint is set too.
        if (getUserVisibleHint() && !isHidden() && (parent == null || parent.getUserVisibleHint())) {
            isFragmentVisible = true;
            onVisible();
        }
    }

    protected void onVisible() {
        initImmersionBar();
        refreshData();
    }

    protected void onInvisible() {
    }

    public void initImmersionBar() {
    }

    public void refreshData() {
    }
}
