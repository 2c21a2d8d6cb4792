/*
 * Replaces smoothScrollToPosition with a LinearSmoothScroller that spends MILLISECONDS_PER_INCH
 * per inch of travel, and asks this layout manager for the scroll direction so orientation and
 * reverseLayout still apply.
 */
package com.obvolin.infoline.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Linear layout whose smooth scrolls run faster than the default (MILLISECONDS_PER_INCH per inch
 * instead of LinearSmoothScroller's 25).
 */
public class SpeedyLinearLayoutManager extends LinearLayoutManager {
    private static final float MILLISECONDS_PER_INCH = 5f;

    public SpeedyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return SpeedyLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel are the milliseconds per inch divided by the screen's
                // dpi: at 480 dpi, 5 / 480 ≈ 0.0104, so 1000px take about 10ms before the scroller
                // slows down at the end.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        // The state argument is not used; the target position alone drives the scroll.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
