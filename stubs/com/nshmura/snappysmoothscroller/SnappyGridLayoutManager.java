/*
 * Stand-in for snappysmoothscroller's SnappyGridLayoutManager (com.nshmura:snappysmoothscroller, not
 * served by Maven Central). A GridLayoutManager whose smooth scrolls end with the target item snapped
 * to the start of the list instead of just coming into view.
 */
package com.nshmura.snappysmoothscroller;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SnappyGridLayoutManager extends GridLayoutManager {

    public SnappyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
