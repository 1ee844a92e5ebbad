/* Stand-in for LRecyclerView's grid spacing decoration (the library is not to be had here). */
package com.github.jdsjlzx.a;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class a_2 extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;

    private a_2(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    /** Spacing of horizontal/vertical px around each cell (spanCount and colour: unused here). */
    public static a_2 a(int horizontal, int vertical, int spanCount, int color) {
        return new a_2(horizontal, vertical);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(horizontal / 2, vertical / 2, horizontal / 2, vertical / 2);
    }
}
