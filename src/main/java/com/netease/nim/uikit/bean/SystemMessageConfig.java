/*
 * Tests an account against a fixed list of official ids by exact string equality, so a null or
 * unlisted account gives false.
 */
package com.netease.nim.uikit.bean;

import java.util.Arrays;
import java.util.List;

/**
 * 官方账号(官方消息、系统通知)
 */
public class SystemMessageConfig {
    private static final List<String> OFFICIAL_IDS = Arrays.asList("10000", "10001");

    public static boolean isOfficialId(String account) {
        return OFFICIAL_IDS.contains(account);
    }
}
