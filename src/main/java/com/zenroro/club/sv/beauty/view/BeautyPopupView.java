/*
 * Shows a focusable, full-width popup holding one seek bar and forwards every progress change to a
 * single listener. The bar starts at the value stored under "level" in the "beauty" preferences,
 * or 50 when nothing is stored. This class only reads that value and never writes it back.
 */
package com.zenroro.club.sv.beauty.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.hj.cat.chat.R;
import com.zenroro.club.sv.common.utils.PreferenceUtils;

/**
 * 美颜弹窗：美颜程度(0-100，初值取保存的level)改变时告知监听者
 */
public class BeautyPopupView extends PopupWindow implements SeekBar.OnSeekBarChangeListener {

    public interface OnBeautyChangeListener {
        void onBeautyChanged(int level);
    }

    private OnBeautyChangeListener listener;

    public BeautyPopupView(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_beauty, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        SeekBar bar = getContentView().findViewById(R.id.beauty_level);
        // The Integer default makes PreferenceUtils read an int, so the cast is plain unboxing.
        bar.setProgress((int) PreferenceUtils.getInstance(context, "beauty").get("level", 50));
        // Registered after the initial setProgress, so restoring the saved level does not reach
        // the listener, which is still unset at this point.
        bar.setOnSeekBarChangeListener(this);
    }

    public void setListener(OnBeautyChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for changes made in code as well as by touch, since fromUser is not checked;
        // setListener has to be called before the bar can change.
        listener.onBeautyChanged(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
