/*
 * Stand-in for simpleitemdecoration's GridBottomOffsetItemDecoration
 * (com.dgreenhalgh.android:simpleitemdecoration, not served by Maven Central). Puts a gap the height
 * of the given drawable below the last row of a grid of numColumns columns, and draws the drawable
 * in it.
 */
package com.dgreenhalgh.android.simpleitemdecoration.grid;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridBottomOffsetItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int numColumns;

    public GridBottomOffsetItemDecoration(Drawable divider, int numColumns) {
        this.divider = divider;
        this.numColumns = numColumns;
    }

    private int offset() {
        return divider == null ? 0 : Math.max(divider.getIntrinsicHeight(), 0);
    }

    /**
     * The last row starts at the last multiple of numColumns below the item count, e.g. 10 items in
     * 4 columns give a last row of positions 8 and 9.
     */
    private boolean isLastRow(RecyclerView parent, View view, int itemCount) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || itemCount == 0) {
            return false;
        }
        int lastRowSize = itemCount % numColumns == 0 ? numColumns : itemCount % numColumns;
        return position >= itemCount - lastRowSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLastRow(parent, view, state.getItemCount())) {
            outRect.bottom = offset();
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
            if (isLastRow(parent, child, state.getItemCount())) {
                divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height);
                divider.draw(canvas);
            }
        }
    }
}
