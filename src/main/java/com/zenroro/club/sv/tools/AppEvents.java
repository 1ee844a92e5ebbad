/*
 * Shared constants so that senders and receivers of these events use identical names.
 */
package com.zenroro.club.sv.tools;

/**
 * 事件总线的事件名
 */
public class AppEvents {
    public static final String EVENT_LIGHT_MY_TASK = "light_my_task";
    public static final String EVENT_POSITION_PERMISSION = "position_permission";
}
