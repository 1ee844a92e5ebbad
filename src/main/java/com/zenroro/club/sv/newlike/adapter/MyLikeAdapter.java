/*
 * RecyclerView adapter for the liked-users strip. Every cell is a padded TextView that shows the
 * item's nick, or "+" when the item's uid is -1.
 */
package com.zenroro.club.sv.newlike.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendItem;

import java.util.List;

/**
 * "我的喜欢"横条，uid为-1的是末尾的占位格
 */
public class MyLikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<RecommendItem> data;

    public MyLikeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the list by reference and does not notify, so callers must trigger a refresh
     * themselves; null yields zero items.
     */
    public void setData(List<RecommendItem> data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(context);
        // Padding is given in raw pixels, not dp, so it looks smaller on dense screens.
        cell.setPadding(16, 16, 16, 16);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecommendItem item = data.get(position);
        ((TextView) holder.itemView).setText(item.getUid() == -1 ? "+" : item.getNick());
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
