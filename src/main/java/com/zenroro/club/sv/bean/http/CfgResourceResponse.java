/*
 * Configuration response whose Data exposes public int flags and a callType list that callers read
 * directly, with no getters.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

import java.util.List;

public class CfgResourceResponse extends HttpBaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public int uid, sex, bindPhone, recommendMode, uploadLocation, finished, type;
        public List<Integer> callType;
    }
}
