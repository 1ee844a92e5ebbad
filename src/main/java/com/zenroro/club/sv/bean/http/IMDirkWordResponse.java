/*
 * Response whose data is a plain string array returned by getData.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class IMDirkWordResponse extends HttpBaseResponse {
    private String[] data;

    public String[] getData() {
        return data;
    }
}
