/*
 * Draws the stars side by side from the left padding, fills every star below the rating and
 * outlines all of them, and turns a touch's x position into a whole number of stars. starSize is
 * used by both drawing and touch handling, so the stars the user sees and the slots a touch is
 * measured against always line up. onMeasure asks for 32dp stars plus the gaps and padding, but
 * the stars then shrink or grow to the room the view actually gets.
 */
package com.obvolin.infoline.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of five stars the user rates with by tapping or dragging; whole stars only. Each change is
 * reported to the OnRatingBarChangeListener. The gap between the stars is set with
 * setStarsSeparation in any TypedValue unit.
 */
public class SimpleRatingBar extends View {

    public interface OnRatingBarChangeListener {
        void onRatingBarChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    /**
     * Sets how many stars are measured, drawn and allowed as the highest rating; touch input is
     * clamped to it.
     */
    public int numberOfStars = 5;
    /**
     * Touch only ever stores whole numbers from 0 to numberOfStars; onDraw fills star i while i <
     * rating, so a rating of 3 fills stars 0, 1 and 2.
     */
    public float rating;
    /**
     * In pixels, already converted by setStarsSeparation; it is 0 until that is called.
     */
    public float starsSeparation;
    public OnRatingBarChangeListener listener;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path starPath = new Path();

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#FFC107"));
        borderPaint.setStyle(Paint.Style.STROKE);
        // A 2dp stroke, which is 6px on a density-3 screen.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.parseColor("#FFC107"));
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    public void setStarsSeparation(float starsSeparation, int unit) {
        // For example 4 with TypedValue.COMPLEX_UNIT_DIP on a density-2 screen gives 8px.
        // invalidate only redraws, so the size the view was measured at stays as it was.
        this.starsSeparation = TypedValue.applyDimension(unit, starsSeparation, getResources().getDisplayMetrics());
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    public final float starSize() {
        // Each star is the smaller of its share of the width and the full height. With width 300,
        // no padding and a separation of 10, the width share is (300 - 40) / 5 = 52, and a height
        // of 40 makes the stars 40. The result is never below 0.
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - starsSeparation * (numberOfStars - 1);
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, Math.min(width / numberOfStars, height));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 each star asks for 64px, so the wanted width is 320 plus four gaps plus
        // padding; resolveSize then fits this to the parent's limits.
        int star = (int) (32 * getResources().getDisplayMetrics().density);
        int width = (int) (star * numberOfStars + starsSeparation * (numberOfStars - 1)) + getPaddingLeft() + getPaddingRight();
        int height = star + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = starSize();
        float x = getPaddingLeft();
        float y = getPaddingTop();
        for (int i = 0; i < numberOfStars; i++) {
            buildStar(x, y, size);
            if (i < rating) {
                canvas.drawPath(starPath, fillPaint);
            }
            // The outline is drawn after the fill so it stays on top of it.
            canvas.drawPath(starPath, borderPaint);
            x += size + starsSeparation;
        }
    }

    /**
     * Rebuilds the one shared starPath in place, so it has to be called again before each star is
     * drawn.
     */
    public final void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // The points are 36 degrees apart, starting at -90 degrees so the first point is the
            // top tip. Even points sit on the outer radius and odd points on the inner one, which
            // is 40% of it.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float px = (float) (cx + r * Math.cos(angle));
            float py = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(px, py);
            } else {
                starPath.lineTo(px, py);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float size = starSize();
                float step = size + starsSeparation;
                float x = event.getX() - getPaddingLeft();
                // Rounding up counts every star whose slot the finger has entered. With size 40
                // and separation 10 the step is 50: x = 5 gives 1 star, x = 55 gives 2, and a
                // touch at or left of the padding gives 0 or less, which is clamped to 0.
                int stars = step <= 0 ? 0 : (int) Math.ceil(x / step);
                stars = Math.max(0, Math.min(numberOfStars, stars));
                // The listener is called only on a change, so dragging inside one star does not
                // report it again.
                if (stars != rating) {
                    rating = stars;
                    invalidate();
                    if (listener != null) {
                        listener.onRatingBarChanged(this, rating, true);
                    }
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                // Returning true for the down event is what makes the view receive the move and up
                // events that follow.
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
