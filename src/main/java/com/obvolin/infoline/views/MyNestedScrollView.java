/*
 * A NestedScrollView that adds up finger travel per gesture to decide whether to intercept. On a
 * down event it resets the totals and the last position. On each move it adds the absolute x and y
 * deltas, and it declines interception while horizontal travel exceeds vertical travel.
 */
package com.obvolin.infoline.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {
    /**
     * Scaled edge slop read from ViewConfiguration, set by every constructor through initEdgeSlop.
     */
    public int edgeSlop;

    /**
     * Absolute movement summed since the last ACTION_DOWN, along each axis.
     */
    public float totalDx;
    public float totalDy;

    /**
     * Coordinates of the previous event, used to compute the delta of each move.
     */
    public float lastX;
    public float lastY;

    public MyNestedScrollView(Context context) {
        super(context);
        initEdgeSlop(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEdgeSlop(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initEdgeSlop(context);
    }

    public final void initEdgeSlop(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        edgeSlop = configuration.getScaledEdgeSlop();
    }

    // Mostly horizontal drags are not intercepted, so horizontal children can handle them
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDx = totalDy = 0;
                lastX = event.getX();
                lastY = event.getY();
                computeScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = event.getX();
                float curY = event.getY();
                // Moves of (+5,+2) then (-4,+1) give totalDx 9 and totalDy 3, so the gesture
                // counts as horizontal and false is returned.
                totalDx += Math.abs(curX - lastX);
                totalDy += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;
                // Equal totals fall through to the default interception logic.
                if (totalDx > totalDy) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
