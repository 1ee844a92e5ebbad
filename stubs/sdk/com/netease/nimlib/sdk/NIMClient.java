/*
 * Stand-in for NetEase IM's NIMClient (the SDK and its server are not to be had here): an
 * in-memory IM that keeps the recent contacts with their unread counts. receive() and deleteRecent()
 * are the entries through which a try or test delivers a message or a custom notification or deletes
 * a recent contact; the observers hear of it on the main thread.
 */
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    /** Recent contacts by contact id. */
    public static final Map<String, RecentContact> recents = new HashMap<>();

    /** Starts with no contacts (the app calls it once, at its start). */
    public static void init(Context context) {
        // The SDK's init also takes login info and options and starts the SDK, whereas this one
        // only empties the in-memory contacts and services.
        recents.clear();
        services.clear();
    }

    public static synchronized <T> T getService(Class<T> clazz) {
        // In this stub each service is one plain instance per class, made with newInstance,
        // whereas the SDK hands out its own implementations of its service interfaces.
        Object service = services.get(clazz);
        if (service == null) {
            try {
                service = clazz.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
            services.put(clazz, service);
        }
        return clazz.cast(service);
    }

    /** A message arrives: its contact's unread count grows and the observers are told. */
    public static void receive(IMMessage message) {
        RecentContact recent = recents.get(message.getSessionId());
        if (recent == null) {
            recent = new RecentContact(message.getSessionId(), message.getSessionType());
            recents.put(message.getSessionId(), recent);
        }
        recent.update(message);
        final RecentContact changed = recent;
        MsgServiceObserve observe = getService(MsgServiceObserve.class);
        post(() -> {
            observe.notifyReceive(Collections.singletonList(message));
            observe.notifyRecentContacts(new ArrayList<>(Collections.singletonList(changed)));
        });
    }

    /** A custom notification (a command) arrives: the observers are told. */
    public static void receive(CustomNotification notification) {
        MsgServiceObserve observe = getService(MsgServiceObserve.class);
        post(() -> observe.notifyCustom(notification));
    }

    /** Deletes the recent contact of contactId (null: all of them) and tells the observers. */
    public static void deleteRecent(String contactId) {
        RecentContact gone = contactId == null ? null : recents.remove(contactId);
        if (contactId == null) {
            recents.clear();
        } else if (gone == null) {
            return;
        }
        MsgServiceObserve observe = getService(MsgServiceObserve.class);
        post(() -> observe.notifyDeleted(gone));
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Answers a call on the main thread with code 200, as the SDK does. */
    public static <T> InvocationFuture<T> answer(T result) {
        return callback -> post(() -> callback.onResult(200, result, null));
    }

    public static List<RecentContact> recentList() {
        return new ArrayList<>(recents.values());
    }
}
