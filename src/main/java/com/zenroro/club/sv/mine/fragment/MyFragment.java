/*
 * "Mine" tab fragment that shows the logged-in user's uid, formatted through the my_user string.
 * refresh can be called again later to rewrite the text from UserManager.
 */
package com.zenroro.club.sv.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hj.cat.chat.R;
import com.zenroro.club.sv.base.ui.view.BaseFragment;
import com.zenroro.club.sv.user.manager.UserManager;

/**
 * 我的页：显示登录用户
 */
public class MyFragment extends BaseFragment {
    TextView userView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        userView = new TextView(getContext());
        refresh();
        return userView;
    }

    public void refresh() {
        // Calls made before onCreateView has created the view are ignored.
        if (userView != null) {
            userView.setText(getString(R.string.my_user, UserManager.getInstance().getUid()));
        }
    }
}
