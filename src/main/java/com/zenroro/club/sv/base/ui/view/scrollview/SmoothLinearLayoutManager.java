/*
 * Subclass of LinearLayoutManager that adds no behaviour and only forwards the context
 * constructor.
 */
package com.zenroro.club.sv.base.ui.view.scrollview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 首页列表的LinearLayoutManager
 */
public class SmoothLinearLayoutManager extends LinearLayoutManager {

    public SmoothLinearLayoutManager(Context context) {
        super(context);
    }
}
