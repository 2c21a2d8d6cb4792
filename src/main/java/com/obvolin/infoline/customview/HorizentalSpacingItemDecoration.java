/*
 * Computes the padding around each RecyclerView item for horizontal, vertical or grid lists.
 * getItemOffsets reads the holder's adapter position, the state's item count and the parent's
 * layout manager, then passes them to applyOffsets, which fills the framework-supplied Rect. The
 * mode is set at construction or, when given as -1, detected from the layout manager on the first
 * call and then kept in layoutMode for later calls. An optional language code moves horizontal
 * spacing to the mirrored side for "ar".
 */
package com.obvolin.infoline.customview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HorizentalSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;
    /**
     * Only "ar", in any letter case, changes behaviour; null or any other code keeps left-to-right
     * spacing.
     */
    public String languageCode;
    public int layoutMode; // 0 = horizontal, 1 = vertical, 2 = grid, -1 = detect from the layout manager

    public HorizentalSpacingItemDecoration(int spacing, int layoutMode) {
        this.spacing = spacing;
        this.layoutMode = layoutMode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        int position = parent.getChildViewHolder(view).getAdapterPosition();
        int itemCount = state.getItemCount();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        applyOffsets(outRect, layoutManager, position, itemCount);
    }

    public final void applyOffsets(Rect outRect, RecyclerView.LayoutManager layoutManager, int position, int itemCount) {
        // Detection overwrites the -1 sentinel, so it runs once, and a later change of layout
        // manager is not picked up.
        if (layoutMode == -1) {
            // Auto detect if not manually set
            layoutMode = detectLayoutMode(layoutManager);
        }

        switch (layoutMode) {
            case 0: // Horizontal
                // Every item gets spacing on its leading edge and only the last item also gets it
                // on its trailing edge, so all gaps are equal: with spacing 8 and 3 items,
                // positions 0 and 1 get left 8 and right 0, and position 2 gets left 8 and right
                // 8.
                if(languageCode == null) {
                    outRect.left = spacing;
                    outRect.right = (position == itemCount - 1) ? spacing : 0;
                } else {
                    if (languageCode.equalsIgnoreCase("ar")) {
                        outRect.left = (position == itemCount - 1) ? spacing : 0;
                        outRect.right = spacing;
                    } else {
                        outRect.left = spacing;
                        outRect.right = (position == itemCount - 1) ? spacing : 0;
                    }
                }
                break;

            case 1: // Vertical
                // Vertical lists get side margins only, with no top or bottom offset between
                // items.
                outRect.left = spacing;
                outRect.right = spacing;
                break;

            case 2: // Grid
                if (layoutManager instanceof GridLayoutManager) {
                    int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                    int rowCount = itemCount / spanCount;

                    outRect.left = spacing;
                    // Only the last column gets right spacing: with spanCount 3, position 5 gives
                    // 5 % 3 = 2 and gets it, but position 4 does not. No top or bottom offset is
                    // set, and a manager that is not a grid leaves the Rect unchanged.
                    outRect.right = (position % spanCount == spanCount - 1) ? spacing : 0;
                }
                break;
        }
    }

    // Auto detect layout mode
    public final int detectLayoutMode(RecyclerView.LayoutManager layoutManager) {
        // This check comes first because GridLayoutManager is itself a linear manager that may
        // scroll horizontally, and a horizontal grid must still count as a grid.
        if (layoutManager instanceof GridLayoutManager) {
            return 2; // Grid
        } else if (layoutManager.canScrollHorizontally()) {
            return 0; // Horizontal
        } else {
            return 1; // Vertical
        }
    }
}
