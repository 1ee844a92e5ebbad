/*
 * Process-wide publish/subscribe hub for unread-count changes: listeners register on the one
 * shared instance, and post hands each UnreadCountEvent to every listener synchronously, on the
 * caller's thread.
 */
package com.zenroro.club.sv.message.event;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息事件分发：未读数变化通知给注册的监听者
 */
public class MessageEventHub {
    private static final MessageEventHub instance = new MessageEventHub();
    private final List<MessageEventListener> listeners = new ArrayList<>();

    public interface MessageEventListener {
        void onUnreadCountChanged(UnreadCountEvent event);
    }

    public static MessageEventHub getInstance() {
        return instance;
    }

    public void register(MessageEventListener listener) {
        // There is no duplicate check: a listener registered twice gets each event twice, and one
        // unregister removes only one occurrence.
        listeners.add(listener);
    }

    public void unregister(MessageEventListener listener) {
        listeners.remove(listener);
    }

    public void post(UnreadCountEvent event) {
        // Delivery loops over a copy of the list, so a listener can register or unregister during
        // delivery without a ConcurrentModificationException.
        for (MessageEventListener listener : new ArrayList<>(listeners)) {
            listener.onUnreadCountChanged(event);
        }
    }
}
