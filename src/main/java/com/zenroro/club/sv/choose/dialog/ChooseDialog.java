/*
 * Builds an alert dialog whose body is a vertical column of buttons, one for each given call-type
 * item, labeled from the call_types string array. Tapping a button dismisses the dialog and then
 * reports the chosen item together with the type that was passed to setData.
 */
package com.zenroro.club.sv.choose.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import com.hj.cat.chat.R;

import java.util.List;

/**
 * 完善资料：从给出的通话方式中选一个
 */
public class ChooseDialog extends AlertDialog {
    private OnChooseListener listener;

    public interface OnChooseListener {
        void onChoose(int type, int value);
    }

    public ChooseDialog(Context context) {
        super(context);
        setTitle(R.string.choose_call_type);
    }

    /**
     * Each call builds a fresh column and replaces the dialog's view with it.
     */
    public void setData(int type, List<Integer> items) {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        String[] names = getContext().getResources().getStringArray(R.array.call_types);
        for (int item : items) {
            Button button = new Button(getContext());
            // Items are 1-based: item 1 takes names[0], item 2 takes names[1].
            button.setText(names[item - 1]);
            button.setOnClickListener(v -> {
                dismiss();
                // type is captured once per setData call, so every button reports the same type
                // alongside its own item.
                listener.onChoose(type, item);
            });
            list.addView(button);
        }
        setView(list);
    }

    public void setListener(OnChooseListener listener) {
        this.listener = listener;
    }
}
