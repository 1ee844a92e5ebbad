/* Stand-in for NetEase AVChat's AVChatManager (the SDK is not to be had here): RTC on/off and a local preview view. */
package com.netease.nimlib.sdk.avchat;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class AVChatManager {
    private static final AVChatManager instance = new AVChatManager();
    private boolean rtc;
    private ViewGroup render;
    private View preview;

    public static AVChatManager getInstance() {
        return instance;
    }

    public boolean enableRtc() {
        rtc = true;
        return true;
    }

    public void setupLocalVideoRender(ViewGroup container) {
        render = container;
    }

    public void startVideoPreview() {
        check();
        // A plain dark grey view stands in for the camera picture here, whereas AVChat draws the
        // camera into its render.
        preview = new View(render.getContext());
        preview.setBackgroundColor(Color.DKGRAY);
        render.addView(preview, -1, -1);
    }

    /** Stops the preview; one that is not running (as after disableRtc) is left as it is. */
    public void stopVideoPreview() {
        if (preview != null) {
            render.removeView(preview);
            preview = null;
        }
    }

    /** Releases RTC, the preview with it. */
    public void disableRtc() {
        stopVideoPreview();
        rtc = false;
    }

    private void check() {
        if (!rtc) {
            throw new IllegalStateException("rtc not enabled");
        }
    }
}
