/*
 * Stand-in for simpleitemdecoration's GridTopOffsetItemDecoration
 * (com.dgreenhalgh.android:simpleitemdecoration, not served by Maven Central). Puts a gap the height
 * of the given drawable above the first row of a grid of numColumns columns, and draws the drawable
 * in it.
 */
package com.dgreenhalgh.android.simpleitemdecoration.grid;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridTopOffsetItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int numColumns;

    public GridTopOffsetItemDecoration(Drawable divider, int numColumns) {
        this.divider = divider;
        this.numColumns = numColumns;
    }

    private int offset() {
        return divider == null ? 0 : Math.max(divider.getIntrinsicHeight(), 0);
    }

    private boolean isFirstRow(RecyclerView parent, View view) {
        int position = parent.getChildAdapterPosition(view);
        return position != RecyclerView.NO_POSITION && position < numColumns;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isFirstRow(parent, view)) {
            outRect.top = offset();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int height = offset();
        if (height == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isFirstRow(parent, child)) {
                divider.setBounds(child.getLeft(), child.getTop() - height, child.getRight(), child.getTop());
                divider.draw(canvas);
            }
        }
    }
}
