/*
 * Chat settings response. Settings holds five int values with getters but no setters.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class ImSettingsResponse extends HttpBaseResponse {
    private Settings data;

    public Settings getData() {
        return data;
    }

    public static class Settings {
        private int isnopush, isfeed, isfollow, isblack, isup;

        public int getIsnopush() {
            return isnopush;
        }

        public int getIsfeed() {
            return isfeed;
        }

        public int getIsfollow() {
            return isfollow;
        }

        public int getIsblack() {
            return isblack;
        }

        public int getIsup() {
            return isup;
        }
    }
}
