/*
 * setViewPager registers the view as the pager's page listener and copies its current page. The
 * page callbacks then update currentPage and pageOffset and redraw. onDraw outlines one circle per
 * adapter page, spaced three radii apart and centred across the width. It paints the filled dot at
 * currentPage plus pageOffset, so the dot slides between outlines during a swipe.
 */
package com.obvolin.infoline.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Row of dots under a ViewPager, one per page, with the current page's dot filled. The dots are
 * centred and follow the pager as it is swiped.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    public ViewPager viewPager;
    public int currentPage;
    public float pageOffset;
    public final float radius;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Radius is 4 dp, and the stroke is a quarter of it, 1 dp.
        radius = 4 * context.getResources().getDisplayMetrics().density;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(radius / 4);
        strokePaint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaching from the previous pager stops its scrolling from moving these dots.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public final int getPageCount() {
        // Zero when there is no pager or no adapter, which makes onDraw draw nothing.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits one dot plus its stroke on both sides, plus padding, plus 1 px against
        // rounding down. At density 2 that is 8*2 + 2*2 = 20, so 21 px with no padding.
        int desiredHeight = (int) (radius * 2 + strokePaint.getStrokeWidth() * 2) + getPaddingTop() + getPaddingBottom() + 1;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float gap = radius * 3;
        // Centres the row. A 300 px wide view with 3 pages and radius 8 gives gap 24 and startX
        // (300 - 48)/2 = 126, so the dots sit at 126, 150 and 174.
        float startX = (getWidth() - gap * (count - 1)) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * gap, cy, radius, strokePaint);
        }
        canvas.drawCircle(startX + (currentPage + pageOffset) * gap, cy, radius, fillPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page on the left during a swipe and positionOffset is how far it has
        // moved, from 0 to 1. Position 1 with offset 0.5 puts the dot halfway between the second
        // and third outline.
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // Clears any leftover offset so the dot snaps onto the selected page.
        pageOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
