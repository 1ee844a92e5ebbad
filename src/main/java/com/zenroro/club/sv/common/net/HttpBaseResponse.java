/*
 * Gson fills these fields from the shared envelope, and subclasses add the data field; the
 * callbacks treat a result of 1 as success.
 */
package com.zenroro.club.sv.common.net;

/**
 * 接口返回的公共部分：{"result":1,"msg":"","data":…}
 */
public class HttpBaseResponse {
    private int result;
    private String msg;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
