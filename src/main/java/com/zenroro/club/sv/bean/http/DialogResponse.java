/*
 * Response whose Data holds public int fields named after dialogs: privacy, alert, guideLayer,
 * signed, task and update.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class DialogResponse extends HttpBaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public int privacy, alert, guideLayer, signed, task, update;
    }
}
