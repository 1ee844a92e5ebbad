/*
 * RecyclerView adapter over one row layout and a list the caller supplies. onCreateViewHolder
 * inflates the layout into a bare holder and routes row clicks to the listener. onBindViewHolder
 * hands each row view and its item to the subclass's bind, and the item count follows the list's
 * size.
 */
package com.zenroro.club.sv.social.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 单一行布局的列表适配器：子类填充每行，行点击交给ItemClickListener
 */
public abstract class ViewHolderAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int layoutId;
    /**
     * Stored by reference, so the caller's later changes to the list show up after a notify call.
     */
    private final List<T> items;
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public ViewHolderAdapter(int layoutId, List<T> items) {
        this.layoutId = layoutId;
        this.items = items;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    protected abstract void bind(View view, T item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false)) {
        };
        // The position is read when the click happens, not when the holder is created, so a reused
        // holder reports the row it currently shows.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind(holder.itemView, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
