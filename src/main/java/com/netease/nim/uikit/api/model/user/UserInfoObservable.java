/*
 * Keeps a static account-to-name map and a static observer list. update stores the name, then
 * tells every registered observer that this one account changed. getName falls back to the account
 * itself when no name is stored.
 */
package com.netease.nim.uikit.api.model.user;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户昵称缓存，昵称变更时通知UserInfoObserver
 */
public class UserInfoObservable {
    private static final Map<String, String> names = new HashMap<>();
    private static final List<UserInfoObserver> observers = new ArrayList<>();

    public static void registerObserver(UserInfoObserver observer, boolean register) {
        if (register) {
            // Adding the same observer twice makes it get notified twice, and remove drops only
            // one occurrence.
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    /**
     * 昵称，未知时为账号
     */
    public static String getName(String account) {
        String name = names.get(account);
        return name == null ? account : name;
    }

    public static void update(String account, String name) {
        names.put(account, name);
        // Iterating over a copy lets an observer register or unregister during its callback
        // without disturbing this loop.
        for (UserInfoObserver observer : new ArrayList<>(observers)) {
            observer.onUserInfoChanged(Collections.singletonList(account));
        }
    }
}
