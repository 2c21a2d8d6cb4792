/*
 * Adds extra prefetching to linear layout. When RecyclerView asks for adjacent prefetch positions
 * during a scroll, the standard positions are collected first. Then, for positive scroll deltas,
 * further positions past the last attached child are registered. The orientation helper built in
 * both constructors measures how far that child reaches past the end padding, and that distance is
 * reported for each extra position. The extra count is set through setAdjacentPrefetchItemCount,
 * which stores it one lower; with the default of 0, nothing beyond the standard prefetch is added.
 */
package com.obvolin.infoline.adapters.restaurantnew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class PreloadLinearLayoutManager extends LinearLayoutManager {

    /**
     * Maps start and end measurements onto the scroll axis; both constructors create it after
     * super, so getOrientation already holds the chosen orientation.
     */
    public OrientationHelper mOrientationHelper;
    // 预加载项的个数，默认为 0
    public int adjacentPrefetchItemCount = 0;

    public PreloadLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        initOrientationHelper();
    }

    public final void initOrientationHelper() {
        mOrientationHelper = OrientationHelper.createOrientationHelper(this, getOrientation());
    }

    // -1 gives the first child, any other value the last one
    public final View getEdgeChild(int direction) {
        if (direction == -1) {
            return this.getChildAt(0);
        } else {
            return this.getChildAt(getChildCount() - 1);
        }
    }

    @Override
    public void collectAdjacentPrefetchPositions(int dx, int dy, RecyclerView.State state, RecyclerView.LayoutManager.LayoutPrefetchRegistry layoutPrefetchRegistry) {
        super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry);
        // Only movement along the layout axis counts; for example, a vertical list takes dy and
        // ignores dx.
        final int delta = (getOrientation() == RecyclerView.HORIZONTAL) ? dx : dy;
        // With no children there is no reference view, and a zero delta gives no direction to
        // prefetch in.
        if (getChildCount() == 0 || delta == 0) return;
        // A positive delta means moving toward later positions, so the last child becomes the
        // reference; a negative delta picks the first child.
        final int layoutDirection = delta > 0 ? 1 : -1;
        View referenceView = this.getEdgeChild(layoutDirection);
        // Position just beyond the reference view: if the last child is at position 7 while
        // scrolling forward, this gives 8.
        final int nextPosition = getPosition(referenceView) + layoutDirection;
        // 暂时只处理惯性滑动到右边的情况，即：参考的 item 在 recycler view 右边
        if (layoutDirection == 1) {
            // How far the reference view extends past the end padding: a decorated end of 1100
            // against an end-after-padding of 1080 gives 20. Negative values, when the view ends
            // inside, are clamped to 0 below.
            int referenceViewRight = mOrientationHelper.getDecoratedEnd(referenceView) - mOrientationHelper.getEndAfterPadding();
            // With a stored count of 2 and nextPosition 8, positions 9 and 10 are added, giving 3
            // prefetched items with the base one.
            for (int position = nextPosition + 1; position < adjacentPrefetchItemCount + nextPosition + 1; position++) {
                // Skips positions at or past the adapter's item count, so near the end of the list
                // fewer extra items are registered.
                if (position < 0 || position >= state.getItemCount()) {
                    continue;
                }
                layoutPrefetchRegistry.addPosition(position, Math.max(0, referenceViewRight));
            }
        }
    }

    /**
     * 设置预加载项的个数
     *
     * @param adjacentPrefetchItemCount 预加载项个数
     */
    public void setAdjacentPrefetchItemCount(int adjacentPrefetchItemCount) {
        // A count of 1 stores 0 and so adds nothing beyond the standard prefetch.
        if (adjacentPrefetchItemCount < 1) {
            throw new IllegalArgumentException("adjacentPrefetchItemCount must not smaller than 1!");
        }
        // stored one less than the requested count
        this.adjacentPrefetchItemCount = adjacentPrefetchItemCount - 1;
    }

    /**
     * Same setup as the other constructor, for layout managers that RecyclerView creates from XML
     * attributes.
     */
    public PreloadLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initOrientationHelper();
    }
}
