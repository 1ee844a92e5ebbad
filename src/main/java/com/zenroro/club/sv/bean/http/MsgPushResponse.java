/*
 * Response whose data maps push switch names to integer states.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

import java.util.Map;

public class MsgPushResponse extends HttpBaseResponse {
    // 推送开关：名称 -> 1开/0关
    private Map<String, Integer> data;

    public Map<String, Integer> getData() {
        return data;
    }
}
