/*
 * Grid adapter for skills. Each cell is a centred TextView, coloured main_color when its sid
 * equals selectedSid and gray_66 otherwise. Tapping a cell selects that skill, redraws every cell,
 * and then reports the skill to the listener.
 */
package com.zenroro.club.sv.newlike.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.cat.chat.R;
import com.zenroro.club.sv.bean.Skill;

import java.util.List;

/**
 * 技能宫格，选中项用主色
 */
public class SkillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnSkillSelectListener {
        void onSkillSelect(Skill skill);
    }

    private final Context context;
    private final OnSkillSelectListener listener;
    private List<Skill> data;
    /**
     * Defaults to 0, so a skill with sid 0 appears selected before any setSelected call.
     */
    private int selectedSid;

    public SkillAdapter(Context context, OnSkillSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<Skill> data) {
        // Kept by reference and not notified; null yields zero items.
        this.data = data;
    }

    public void setSelected(int sid) {
        selectedSid = sid;
        // A full redraw, so the old selection loses its colour and the new one gains it.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 16, 0, 16);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Skill skill = data.get(position);
        TextView cell = (TextView) holder.itemView;
        cell.setText(skill.getName());
        cell.setTextColor(context.getResources().getColor(skill.getSid() == selectedSid ? R.color.main_color : R.color.gray_66));
        // The click listener is rebound on every bind and captures this position's skill, so a
        // recycled cell always reports the skill it currently shows.
        cell.setOnClickListener(v -> {
            setSelected(skill.getSid());
            // Runs after setSelected, so the grid already shows the new selection when the
            // listener is called.
            listener.onSkillSelect(skill);
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
