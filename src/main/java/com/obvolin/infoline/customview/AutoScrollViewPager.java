/*
 * Adds timed page turning to a ViewPager. startAutoScroll posts scrollTask on a main-thread
 * Handler. Each run moves one page through scrollOnce, then reposts itself after interval
 * milliseconds until isAutoScroll turns false. dispatchTouchEvent pauses and resumes this around a
 * touch, and onDetachedFromWindow drops the pending task.
 */
package com.obvolin.infoline.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that turns to the next page by itself every interval milliseconds once
 * startAutoScroll() is called. With cycle on, the last page is followed by the first again;
 * otherwise scrolling stops at the last page. With stopScrollWhenTouch on, a touch pauses the
 * scrolling until the finger is lifted.
 */
public class AutoScrollViewPager extends ViewPager {

    public static final int DEFAULT_INTERVAL = 1500;

    public long interval = DEFAULT_INTERVAL;
    public boolean isCycle = true;
    public boolean stopScrollWhenTouch = true;
    public boolean isAutoScroll = false;
    public boolean isStopByTouch = false;
    /**
     * Uses the main looper so page changes run on the UI thread, as ViewPager requires.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // Each run reposts itself only while the flag is set, so clearing the flag ends the
            // chain.
            if (!isAutoScroll) {
                return;
            }
            scrollOnce();
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        // Removing first keeps exactly one task queued, so calling start twice does not double the
        // speed.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    /**
     * A new interval takes effect from the next repost; a run already queued still fires after the
     * old delay.
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public final void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // With zero or one page there is nothing to scroll, but the task still reposts itself.
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= count) {
            if (!isCycle) {
                return;
            }
            // Jumps back to the first page without animation instead of sliding through every
            // page; for example, on 4 pages item 3 goes to 0.
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();
            // isStopByTouch records that this touch did the stopping. Lifting the finger therefore
            // restarts only scrolling that was running before, and scrolling stopped by code stays
            // stopped.
            if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
                isStopByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStopByTouch) {
                isStopByTouch = false;
                startAutoScroll();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
