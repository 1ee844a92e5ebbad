/*
 * Response wrapper whose gift list stays as an unparsed Gson JsonArray for callers to read.
 */
package com.netease.nim.uikit.bean;

import com.google.gson.JsonArray;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class IMGiftBeanResponse extends HttpBaseResponse {
    // 礼物列表，原样缓存
    private JsonArray data;

    public JsonArray getData() {
        return data;
    }
}
