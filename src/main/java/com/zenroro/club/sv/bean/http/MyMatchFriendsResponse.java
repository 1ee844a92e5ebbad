/*
 * Response pairing a uid array with an md5 string; both are read-only and null until filled.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

/**
 * 我的匹配好友：uid列表及其md5
 */
public class MyMatchFriendsResponse extends HttpBaseResponse {
    private MatchFriends data;

    public MatchFriends getData() {
        return data;
    }

    public static class MatchFriends {
        private String md5;
        private int[] list;

        public String getMd5() {
            return md5;
        }

        public int[] getList() {
            return list;
        }
    }
}
