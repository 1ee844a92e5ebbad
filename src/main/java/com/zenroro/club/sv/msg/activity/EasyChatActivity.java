/*
 * Chat screen for one peer (sessionId, from the "account" extra) that also lists recent contacts,
 * with a filter for all, matched friends or strangers. onCreate builds the list and registers SDK
 * observers for recent-contact changes, deletions, custom notifications and user-info changes;
 * onDestroy unregisters the same set. The first onResume calls initialize, which requests the
 * match-friends list. Later contact updates flow through onRecentContactsChanged. The adapter
 * reads recentContacts directly, so changes show only after refreshList notifies it.
 */
package com.zenroro.club.sv.msg.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hj.cat.chat.R;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.EasyChatRecentContact;
import com.zenroro.club.sv.bean.http.MyMatchFriendsResponse;
import com.zenroro.club.sv.common.net.HttpClient;
import com.zenroro.club.sv.common.utils.PreferenceUtils;
import com.zenroro.club.sv.core.api.ApiUrls;
import com.zenroro.club.sv.message.helper.ChatHelper;
import com.zenroro.club.sv.social.adapter.ViewHolderAdapter;
import com.zenroro.club.sv.util.ToastUtils;
import com.netease.nim.uikit.api.model.user.UserInfoObservable;
import com.netease.nim.uikit.bean.SystemMessageConfig;
import com.netease.nim.uikit.support.permission.AndPermissionCheck;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 聊天页：与sessionId的聊天，附最近联系人列表(可按匹配好友/陌生人筛选)
 */
public class EasyChatActivity extends BaseActivity {
    /**
     * Bound to this activity and sessionId, for starting calls from this screen.
     */
    ChatHelper chatHelper;
    String sessionId;
    private String nick;
    PopupWindow filterPopup;
    /** 0全部 1匹配好友 2陌生人 */
    int filterType;
    /**
     * "match_friends" preferences: a contact id with a non-empty stored value counts as a matched
     * friend for filtering.
     */
    PreferenceUtils matchCache;
    /**
     * The same list object is handed to the adapter, so it is cleared, appended and sorted in
     * place and never replaced.
     */
    final List<EasyChatRecentContact> recentContacts = new ArrayList<>();
    /**
     * Set at the start of initialize, so onResume triggers the match-friends request only once per
     * activity instance.
     */
    private boolean initialized;
    private TextView nickView;
    private TextView commandView;
    private ViewHolderAdapter<EasyChatRecentContact> adapter;
    /**
     * The observers are created once as fields, so the very same instances are passed when
     * registering and when unregistering.
     */
    private final RecentContactsObserver recentContactsObserver = new RecentContactsObserver(this);
    private final RecentContactObserver deleteObserver = new RecentContactObserver(this);
    private final CommandNotificationObserver commandObserver = new CommandNotificationObserver(this);
    private final UserInfoChangeObserver userInfoObserver = new UserInfoChangeObserver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_chat);
        sessionId = getIntent().getStringExtra("account");
        nick = getIntent().getStringExtra("nick");
        chatHelper = new ChatHelper(this, sessionId);
        matchCache = PreferenceUtils.getInstance(this, "match_friends");
        nickView = findViewById(R.id.easy_chat_nick);
        commandView = findViewById(R.id.easy_chat_command);
        RecyclerView list = findViewById(R.id.easy_chat_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ViewHolderAdapter<EasyChatRecentContact>(R.layout.item_easy_chat, recentContacts) {
            @Override
            protected void bind(View view, EasyChatRecentContact item) {
                // The name is looked up by contact id through UserInfoObservable. The unread badge
                // shows the count only when it is above zero and is blank otherwise.
                RecentContact recent = item.getRecentContact();
                ((TextView) view.findViewById(R.id.easy_chat_item_name)).setText(UserInfoObservable.getName(recent.getContactId()));
                ((TextView) view.findViewById(R.id.easy_chat_item_content)).setText(recent.getContent());
                ((TextView) view.findViewById(R.id.easy_chat_item_unread)).setText(item.getUnReadCount() > 0 ? "" + item.getUnReadCount() : "");
            }
        };
        // Clicks are handed to EasyChatItemClickListener, which is built with this activity;
        // openChat takes the clicked position.
        adapter.setItemClickListener(new EasyChatItemClickListener(this));
        list.setAdapter(adapter);
        findViewById(R.id.easy_chat_filter).setOnClickListener(this::showFilter);
        // The audio button first requests RECORD_AUDIO; AudioCallPermissionListener receives the
        // outcome.
        findViewById(R.id.easy_chat_audio).setOnClickListener(v -> AndPermissionCheck.requestPermission(
                new AudioCallPermissionListener(this), this, Manifest.permission.RECORD_AUDIO));
        // Paired with registerObservers(false) in onDestroy.
        registerObservers(true);
        // Posting to the main thread's queue delays setting the nickname until after onCreate has
        // returned.
        new Handler().post(new SetNicknameTask(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume starts loading; later resumes, such as coming back from another
        // screen, do not reload.
        if (!isInitialized()) {
            initialize();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerObservers(false);
    }

    private void registerObservers(boolean register) {
        // One method handles both directions: true registers and false unregisters. This keeps the
        // observer set identical between onCreate and onDestroy.
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        observe.observeRecentContact(recentContactsObserver, register);
        observe.observeRecentContactDeleted(deleteObserver, register);
        observe.observeCustomNotification(commandObserver, register);
        UserInfoObservable.registerObserver(userInfoObserver, register);
    }

    boolean isInitialized() {
        return initialized;
    }

    /**
     * 首次加载：先取匹配好友，回调里再加载最近联系人
     */
    void initialize() {
        // The flag is set before the request goes out, so onResume never calls this again,
        // whatever the request's outcome.
        initialized = true;
        HttpClient.post(ApiUrls.getUrl("/social/im/match_friends"), new RequestParams(ToastUtils.getCommonParams()),
                new MatchFriendsCallback(this, MyMatchFriendsResponse.class));
    }

    void setNickname() {
        // A null or empty nick extra falls back to the display name looked up for sessionId.
        nickView.setText(TextUtils.isEmpty(nick) ? UserInfoObservable.getName(sessionId) : nick);
    }

    void loadRecentContacts() {
        // The list is emptied before the asynchronous query, so it holds nothing until
        // RecentContactsRequestCallback delivers results.
        recentContacts.clear();
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RecentContactsRequestCallback(this));
    }

    void refreshList() {
        // Sorts in place with RecentContactComparator before notifying, so newly appended items
        // take their sorted place on every refresh.
        Collections.sort(recentContacts, new RecentContactComparator());
        adapter.notifyDataSetChanged();
    }

    /**
     * 最近联系人有变：更新已有项，新联系人按当前筛选加入
     */
    void onRecentContactsChanged(List<RecentContact> recents) {
        for (RecentContact recent : recents) {
            EasyChatRecentContact item = null;
            // Matching needs the contact id and the session type to agree. The loop does not
            // break, so if duplicates exist, the last match wins. The cost is n updates times m
            // list items.
            for (EasyChatRecentContact r : recentContacts) {
                if (TextUtils.equals(r.getRecentContact().getContactId(), recent.getContactId())
                        && r.getRecentContact().getSessionType() == recent.getSessionType()) {
                    item = r;
                }
            }
            // A contact counts as matched when the match_friends cache holds a non-empty string
            // for its id.
            boolean matched = !TextUtils.isEmpty((String) matchCache.get(recent.getContactId(), ""));
            // Only non-official ids that pass the filter become new items. Type 0 takes all, type
            // 1 takes matched contacts, and any other type takes unmatched ones, because
            // (filterType == 1) must equal matched. Example: filterType 2 and matched false gives
            // false == false, so the contact is added.
            if (item == null && !SystemMessageConfig.isOfficialId(recent.getContactId())
                    && (filterType == 0 || (filterType == 1) == matched)) {
                item = new EasyChatRecentContact();
                recentContacts.add(item);
            }
            // Existing items are always updated, even if they no longer pass the current filter;
            // only new contacts are filtered.
            if (item != null) {
                item.setRecentContact(recent);
                item.setUnReadCount(recent.getUnreadCount());
            }
        }
        refreshList();
    }

    void openChat(int position) {
        // The position indexes recentContacts directly, so it must reflect the order left by the
        // last refreshList sort.
        String account = recentContacts.get(position).getRecentContact().getContactId();
        // No extras are passed, and the nick is resolved from UserInfoObservable at click time.
        ChatHelper.openChat(this, account, null, UserInfoObservable.getName(account));
    }

    void showCommandMessage(CustomNotification message) {
        commandView.setText(message.getContent());
    }

    private void showFilter(View anchor) {
        // The popup is inflated once and reused afterwards; all three option views share one
        // FilterClickListener.
        if (filterPopup == null) {
            View view = getLayoutInflater().inflate(R.layout.easy_chat_filter_popup, null);
            FilterClickListener listener = new FilterClickListener(this);
            for (int id : new int[]{R.id.easy_chat_filter_all, R.id.easy_chat_filter_friends, R.id.easy_chat_filter_stranger}) {
                view.findViewById(id).setOnClickListener(listener);
            }
            filterPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        filterPopup.showAsDropDown(anchor);
    }

    void setFilter(int type) {
        // A filter change rebuilds the whole list from a fresh query instead of filtering the
        // items already shown.
        filterType = type;
        loadRecentContacts();
    }
}
