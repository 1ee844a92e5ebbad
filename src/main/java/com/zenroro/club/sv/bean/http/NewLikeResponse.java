/*
 * Response for the recommendation page. It carries a list of RecommendItem rows, a tab string, and
 * two string lists, hiddenlive and hiddenrec, all read through getters.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendItem;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

import java.util.List;

public class NewLikeResponse extends HttpBaseResponse {
    private NewLikeData data;

    public NewLikeData getData() {
        return data;
    }

    public static class NewLikeData {
        private List<RecommendItem> list;
        private String tab;
        private List<String> hiddenlive;
        private List<String> hiddenrec;

        public List<RecommendItem> getList() {
            return list;
        }

        public String getTab() {
            return tab;
        }

        public List<String> getHiddenlive() {
            return hiddenlive;
        }

        public List<String> getHiddenrec() {
            return hiddenrec;
        }
    }
}
