/*
 * Official message response whose data wraps a list of Msg entries, each exposing only its content
 * text.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

import java.util.List;

public class MsgSystemOfficiResponse extends HttpBaseResponse {
    private Official data;

    public Official getData() {
        return data;
    }

    public static class Official {
        private List<Msg> list;

        public List<Msg> getList() {
            return list;
        }
    }

    public static class Msg {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
