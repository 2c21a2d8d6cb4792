/*
 * A RecyclerView that also reports upward scrolling as possible while its first child is clipped
 * at the top. It exposes the vertical scroll offset publicly and keeps nested scrolling off
 * whatever callers ask.
 */
package com.obvolin.infoline.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class FixedRecyclerView extends RecyclerView {
    public FixedRecyclerView(@NonNull Context context) {
        super(context);
    }

    public FixedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Upward scrolling is also allowed while the first child is partly above the top edge
    @Override
    public boolean canScrollVertically(int direction) {
        // Directions below 1 (upward, and zero) take this path; a first child with top -12 makes
        // this return true even when the default check says false.
        if (direction < 1) {
            boolean original = super.canScrollVertically(direction);
            return original || getChildAt(0) != null && getChildAt(0).getTop() < 0;

        }
        return super.canScrollVertically(direction);
    }

    /**
     * Public access to the protected offset that the layout manager computes.
     */
    public int getVerticalOffset() {
        return super.computeVerticalScrollOffset();
    }

    /**
     * Whatever value is passed, nested scrolling is turned off, so a call with true still disables
     * it.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        super.setNestedScrollingEnabled(false);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
