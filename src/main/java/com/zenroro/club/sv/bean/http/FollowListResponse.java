/*
 * Response holding a list of users with their follow state.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

import java.util.List;

public class FollowListResponse extends HttpBaseResponse {
    private List<User> data;

    public List<User> getData() {
        return data;
    }

    public static class User {
        public int uid;
        public String nick;
        public int isfollow;

        @Override
        public String toString() {
            // isfollow 1 appends "  已关注" and any other value appends "  关注", so nick abc with
            // isfollow 0 gives "abc  关注".
            return nick + (isfollow == 1 ? "  已关注" : "  关注");
        }
    }
}
