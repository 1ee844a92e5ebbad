/* Stand-in for NetEase IM's MsgServiceObserve (see NIMClient). */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

public class MsgServiceObserve {
    private final List<Observer<List<IMMessage>>> receiveObservers = new ArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new ArrayList<>();
    private final List<Observer<RecentContact>> deletedObservers = new ArrayList<>();
    private final List<Observer<CustomNotification>> customObservers = new ArrayList<>();

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        observe(receiveObservers, observer, register);
    }

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        observe(recentObservers, observer, register);
    }

    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        observe(deletedObservers, observer, register);
    }

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        observe(customObservers, observer, register);
    }

    static <T> void observe(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    static <T> void notify(List<Observer<T>> observers, T event) {
        for (Observer<T> observer : new ArrayList<>(observers)) {
            observer.onEvent(event);
        }
    }

    /**
     * These notify methods exist only in this stub, for NIMClient, whereas the SDK's
     * MsgServiceObserve is an interface with only the observe methods.
     */
    public void notifyReceive(List<IMMessage> messages) {
        notify(receiveObservers, messages);
    }

    public void notifyRecentContacts(List<RecentContact> recents) {
        notify(recentObservers, recents);
    }

    public void notifyDeleted(RecentContact recent) {
        notify(deletedObservers, recent);
    }

    public void notifyCustom(CustomNotification notification) {
        notify(customObservers, notification);
    }
}
