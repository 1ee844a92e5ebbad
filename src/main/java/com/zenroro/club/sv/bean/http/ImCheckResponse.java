/*
 * RechargeHelper.aVChatCheck parses this response and passes it to its listener on success.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

/**
 * 通话检查结果，data为通话id
 */
public class ImCheckResponse extends HttpBaseResponse {
    private String data;

    public String getData() {
        return data;
    }
}
