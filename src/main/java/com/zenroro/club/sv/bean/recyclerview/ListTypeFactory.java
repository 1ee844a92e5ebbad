/*
 * Builds and binds rows for RecyclerViewMainAdapter. Every item gets TYPE_RECOMMEND and a padded
 * TextView, and bind shows the nick with either the sign or a playing label. A click starts the
 * item's voice through MediaManager and then calls the clickItem hook.
 */
package com.zenroro.club.sv.bean.recyclerview;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendItem;
import com.zenroro.club.sv.newlike.media.MediaManager;

/**
 * 创建并绑定列表行；点击一行播放其语音介绍，再交给clickItem
 */
public class ListTypeFactory {
    public static final int TYPE_RECOMMEND = 1;

    public int type(RecommendItem item) {
        return TYPE_RECOMMEND;
    }

    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int type) {
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The padding is 24 raw pixels, not dp.
        row.setPadding(24, 24, 24, 24);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    public void bind(RecyclerView.ViewHolder holder, Visitable item, int position) {
        RecommendItem recommend = (RecommendItem) item;
        // The label is fixed at bind time and changes only when the row is bound again.
        boolean playing = MediaManager.getInstance().isPlaying(recommend.getVoice());
        ((TextView) holder.itemView).setText(recommend.getNick() + "  " + (playing ? "播放中" : recommend.getSign()));
        holder.itemView.setOnClickListener(v -> {
            MediaManager.getInstance().play(recommend.getVoice());
            // position is the value captured at bind. Subclasses override clickItem, which does
            // nothing here.
            clickItem(position);
        });
    }

    public void clickItem(int position) {
    }
}
