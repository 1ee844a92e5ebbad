/*
 * Response whose payload holds only a room name, reached through getData().getName().
 */
package com.zenroro.club.sv.bean.http.like;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class ToUserRoomInfoResponse extends HttpBaseResponse {
    private ToUserRoom data;

    public ToUserRoom getData() {
        return data;
    }

    public static class ToUserRoom {
        private String name;

        public String getName() {
            return name;
        }
    }
}
