/*
 * Shows the room bundle passed under hall_master_bundle as plain text, one "key: value" line per
 * entry, in a TextView that fills the screen.
 */
package com.zenroro.club.sv.room.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;

/**
 * 直播间：显示传入的房间信息(hall_master_bundle)
 */
public class RoomPlayerNewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle room = getIntent().getBundleExtra("hall_master_bundle");
        StringBuilder text = new StringBuilder();
        // For example, room_id 88 renders as the line "room_id: 88"; a Bundle gives no fixed key
        // order.
        for (String key : room.keySet()) {
            text.append(key).append(": ").append(room.get(key)).append('\n');
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}
