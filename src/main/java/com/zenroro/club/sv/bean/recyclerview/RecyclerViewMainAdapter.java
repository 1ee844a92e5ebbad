/*
 * Adapter that delegates view-type choice, row creation and binding to a ListTypeFactory. Each
 * Visitable item reports its view type through type(factory).
 */
package com.zenroro.club.sv.bean.recyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 主列表适配器，行的创建与绑定交给ListTypeFactory
 */
public class RecyclerViewMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ListTypeFactory factory;
    /**
     * The list passed in is used directly, so changes to it need the matching notify call before
     * the adapter shows them.
     */
    private final List<Visitable> items;

    public RecyclerViewMainAdapter(ListTypeFactory factory, List<Visitable> items) {
        this.factory = factory;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type(factory);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return factory.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The factory receives the adapter position, which its click handler reuses.
        factory.bind(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
