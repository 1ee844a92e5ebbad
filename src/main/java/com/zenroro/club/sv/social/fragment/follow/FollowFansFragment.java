/*
 * Lists follows (type 0) or fans (type 1) in a ListView whose ArrayAdapter FollowListCallback
 * fills. refreshData posts the type to /social/follow/list. On the follow list, a tap records the
 * row in selected and asks the host FollowAndFansListActivity to show the follow dialog.
 * updateFollowState then writes the result into that same row.
 */
package com.zenroro.club.sv.social.fragment.follow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.view.BaseFragment;
import com.zenroro.club.sv.bean.http.FollowListResponse;
import com.zenroro.club.sv.common.net.HttpClient;
import com.zenroro.club.sv.core.api.ApiUrls;
import com.zenroro.club.sv.msg.activity.FollowAndFansListActivity;
import com.zenroro.club.sv.util.ToastUtils;

/**
 * 关注(type 0)或粉丝(type 1)列表；关注页点一项弹出关注框
 */
public class FollowFansFragment extends BaseFragment {
    /**
     * Package-private so FollowListCallback can clear and refill it; it stays empty until the
     * first successful response.
     */
    ArrayAdapter<FollowListResponse.User> adapter;
    /**
     * Index of the last tapped row, which updateFollowState uses to pick the user to change.
     */
    private int selected;

    public static FollowFansFragment newInstance(int type) {
        FollowFansFragment fragment = new FollowFansFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        if (getArguments().getInt("type") == 0) {
            list.setOnItemClickListener((parent, view, position, id) -> {
                selected = position;
                FollowListResponse.User user = adapter.getItem(position);
                ((FollowAndFansListActivity) getActivity()).showFollowDialog(user.uid, user.nick, user.isfollow == 1);
            });
        }
        return list;
    }

    @Override
    public void refreshData() {
        RequestParams params = new RequestParams(ToastUtils.getCommonParams());
        params.put("type", getArguments().getInt("type"));
        HttpClient.post(ApiUrls.getUrl("/social/follow/list"), params, new FollowListCallback(this, FollowListResponse.class));
    }

    public void updateFollowState(boolean isFollow) {
        // For example, a successful follow (true) sets isfollow to 1, and notifyDataSetChanged
        // redraws the rows.
        adapter.getItem(selected).isfollow = isFollow ? 1 : 0;
        adapter.notifyDataSetChanged();
    }
}
