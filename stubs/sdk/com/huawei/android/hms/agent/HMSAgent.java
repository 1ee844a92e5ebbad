/* Stand-in for Huawei's HMSAgent (HMS is not to be had here): there is no HMS service, so every call fails. */
package com.huawei.android.hms.agent;

import android.app.Activity;

public class HMSAgent {
    /** A plain failure code: no HMS service answers here. */
    public static final int NO_SERVICE = -1;

    public interface ResultHandler {
        void onResult(int rst);
    }

    public static void connect(Activity activity, ResultHandler handler) {
        handler.onResult(NO_SERVICE);
    }

    public static void checkUpdate(Activity activity) {
    }

    /** Push: get the token. */
    public static class b_2 {
        public static void a(ResultHandler handler) {
            handler.onResult(NO_SERVICE);
        }
    }
}
