/*
 * Gives every grid cell a gap on its right and bottom as wide as the divider drawable. onDraw then
 * paints the divider into both gaps of each visible child, so lines run between the cells.
 */
package com.obvolin.infoline.customview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obvolin.infoline.R;

/**
 * Draws the divider drawable between the cells of a grid: a line along the right and the bottom
 * edge of every cell, each the divider's own thickness, inside a matching gap.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    public final Drawable divider;
    public final int thickness;

    public GridDividerDecoration(Activity activity) {
        divider = ContextCompat.getDrawable(activity, R.drawable.divider);
        // Thickness is the larger intrinsic size, or 1 px when the drawable is missing or reports
        // no size (for example, -1).
        int size = divider == null ? 0 : Math.max(divider.getIntrinsicHeight(), divider.getIntrinsicWidth());
        thickness = size > 0 ? size : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, thickness, thickness);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            // The bottom line runs past the right edge by the thickness to fill the corner where
            // the two lines cross; for example, a cell ending at x=100 with a 2 px divider gets a
            // line to 102.
            int right = child.getRight() + params.rightMargin + thickness;
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            divider.setBounds(left, bottom, right, bottom + thickness);
            divider.draw(c);
            // The right line spans only the cell's height, from its top margin edge to its bottom
            // margin edge.
            divider.setBounds(child.getRight() + params.rightMargin, top, child.getRight() + params.rightMargin + thickness, bottom);
            divider.draw(c);
        }
    }
}
