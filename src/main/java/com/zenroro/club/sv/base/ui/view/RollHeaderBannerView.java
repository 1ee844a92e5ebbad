/*
 * Shows banner titles one at a time. setSource shows the first title, startRoll posts a task that
 * advances every 3000 ms and reposts itself, and stopRoll removes that task. A click reports the
 * banner at the current index.
 */
package com.zenroro.club.sv.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zenroro.club.sv.bean.Banner;

import java.util.List;

/**
 * 轮播图：每3秒换下一张，点击交给监听
 */
public class RollHeaderBannerView extends TextView {
    public interface OnHeaderViewClickListener {
        void onHeaderViewClick(Banner banner, int index);
    }

    private List<Banner> source;
    private int index;
    private OnHeaderViewClickListener listener;
    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            if (source != null && source.size() > 0) {
                // The index wraps around: with 3 banners, index 2 moves to 0.
                show((index + 1) % source.size());
            }
            // The task reposts even while the list is empty, so rolling continues until stopRoll.
            postDelayed(this, 3000);
        }
    };

    public RollHeaderBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            // The click uses the index of the title currently shown.
            if (listener != null && source != null && source.size() > 0) {
                listener.onHeaderViewClick(source.get(index), index);
            }
        });
    }

    public void setRound(boolean round) {
        // setClipToOutline clips drawing to the view's outline.
        setClipToOutline(round);
    }

    public void setOnHeaderViewClickListener(OnHeaderViewClickListener listener) {
        this.listener = listener;
    }

    public void setDisPlay(boolean display) {
        setVisibility(display ? View.VISIBLE : View.GONE);
    }

    public void setSource(List<Banner> source) {
        this.source = source;
        show(0);
    }

    private void show(int index) {
        this.index = index;
        setText(source.get(index).getTitle());
    }

    public void startRoll() {
        // Removing the task first keeps repeated startRoll calls from stacking several timers.
        stopRoll();
        postDelayed(roll, 3000);
    }

    public void stopRoll() {
        removeCallbacks(roll);
    }
}
