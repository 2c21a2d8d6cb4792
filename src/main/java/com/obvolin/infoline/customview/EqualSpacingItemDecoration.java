/*
 * Sets item offsets so every item of a RecyclerView gets the same gap on each side without
 * doubling where two items meet. getItemOffsets settles the layout mode first, storing the
 * detected mode when displayMode is -1. It then gives each item a full gap on its leading sides
 * and adds the trailing gap only for the last item, column or row.
 */
package com.obvolin.infoline.customview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same gap around every item of a list: between items and at the list's edges. Unlike
 * HorizentalSpacingItemDecoration it also spaces the top and bottom. displayMode: 0 horizontal,
 * 1 vertical, 2 grid, -1 detect from the layout manager. For language "ar" a horizontal list runs
 * right to left, so its end gap goes on the left.
 */
public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int GRID = 2;

    public final int spacing;
    public int displayMode;
    public String languageCode;

    public EqualSpacingItemDecoration(int spacing, int displayMode) {
        this.spacing = spacing;
        this.displayMode = displayMode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildViewHolder(view).getAdapterPosition();
        int itemCount = state.getItemCount();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // The detected mode overwrites -1 in the field, so detection runs only on the first call.
        if (displayMode == -1) {
            displayMode = resolveDisplayMode(layoutManager);
        }
        boolean last = position == itemCount - 1;
        switch (displayMode) {
            case HORIZONTAL:
                boolean rtl = languageCode != null && languageCode.equalsIgnoreCase("ar");
                // Left to right, every item gets the left gap and only the last item gets the
                // right one; for example, 3 items at 8 px leave 8 px before, between and after
                // them. For "ar" this is mirrored.
                outRect.left = rtl ? (last ? spacing : 0) : spacing;
                outRect.right = rtl ? spacing : (last ? spacing : 0);
                outRect.top = spacing;
                outRect.bottom = spacing;
                break;
            case VERTICAL:
                outRect.left = spacing;
                outRect.right = spacing;
                outRect.top = spacing;
                outRect.bottom = last ? spacing : 0;
                break;
            case GRID:
                if (layoutManager instanceof GridLayoutManager) {
                    int cols = ((GridLayoutManager) layoutManager).getSpanCount();
                    // Rows are rounded up: 7 items in 3 columns give 3 rows. Item 5 ends its row,
                    // so it gets a right gap, and item 6 is in the last row, so it gets a bottom
                    // gap.
                    int rows = (itemCount + cols - 1) / cols;
                    outRect.left = spacing;
                    outRect.right = position % cols == cols - 1 ? spacing : 0;
                    outRect.top = spacing;
                    outRect.bottom = position / cols == rows - 1 ? spacing : 0;
                }
                break;
        }
    }

    public final int resolveDisplayMode(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            return GRID;
        }
        // With no layout manager, the mode falls back to vertical.
        return layoutManager != null && layoutManager.canScrollHorizontally() ? HORIZONTAL : VERTICAL;
    }
}
