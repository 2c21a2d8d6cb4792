/*
 * Computes per-item offsets for a grid of spanCount columns, taking the column from the adapter
 * position. Spacing is split so that each gap between neighbouring columns sums to the full
 * spacing. includeEdge chooses whether the outer edges and the first row also get spacing.
 */
package com.obvolin.infoline.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public int spacing;
    public boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // spanCount must be positive; zero would throw ArithmeticException on this modulo.
        int column = position % spanCount; // item column

        if (includeEdge) {
            // With spanCount 3 and spacing 30, the columns get left/right 30/10, 20/20 and 10/30,
            // so each inner gap is 10+20=30 and both outer edges are 30; integer division floors
            // uneven shares.
            outRect.left = (spacing)
                    - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing);
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom

        } else {
            // With spanCount 3 and spacing 30, the columns get left/right 0/20, 10/10 and 20/0, so
            // neighbouring gaps sum to 30 and the outer edges stay flush.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // spacing - (column + 1) * ((1f /    spanCount) * spacing
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
