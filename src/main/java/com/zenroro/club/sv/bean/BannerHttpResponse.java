/*
 * Response whose data wraps the list of home banners. Neither field is initialised, so either is
 * null until filled.
 */
package com.zenroro.club.sv.bean;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

import java.util.List;

public class BannerHttpResponse extends HttpBaseResponse {
    private BannerData data;

    public BannerData getData() {
        return data;
    }

    public static class BannerData {
        private List<Banner> home;

        public List<Banner> getHome() {
            return home;
        }
    }
}
