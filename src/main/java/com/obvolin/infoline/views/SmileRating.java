package com.obvolin.infoline.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five smileys from terrible (0) to great (4); tapping one selects it and reports its index to
 * the OnSmileySelectionListener, with reselected true when it was already the selected one.
 */
public class SmileRating extends View {

    public static final int TERRIBLE = 0;
    public static final int BAD = 1;
    public static final int OKAY = 2;
    public static final int GOOD = 3;
    public static final int GREAT = 4;
    public static final int NONE = -1;
    public static final int COUNT = 5;

    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }

    public int selectedSmiley = NONE;
    public OnSmileySelectionListener listener;
    public final Paint facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF mouth = new RectF();

    public SmileRating(Context context) {
        this(context, null);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        facePaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        linePaint.setColor(Color.DKGRAY);
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }

    /**
     * For example a width of 500 with 25 padding on each side gives cells of 90. The float
     * division keeps the fraction.
     */
    public final float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) COUNT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 48dp per face in a single row.
        int face = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(face * COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(face + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellWidth();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The face radius is 80% of half the smaller of cell width and height: a cell of 90 and a
        // height of 100 give 36.
        float r = Math.min(cell, height) / 2f * 0.8f;
        float cy = getPaddingTop() + height / 2f;
        for (int i = 0; i < COUNT; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            facePaint.setColor(i == selectedSmiley ? Color.parseColor("#FFC107") : Color.LTGRAY);
            canvas.drawCircle(cx, cy, r, facePaint);
            canvas.drawCircle(cx - r / 3, cy - r / 4, r / 10, linePaint);
            canvas.drawCircle(cx + r / 3, cy - r / 4, r / 10, linePaint);
            // the mouth bends from a frown (0) through a straight line (2) to a smile (4)
            float bend = (i - OKAY) * r / 6;
            // The mouth oval grows taller with the bend. With r = 36, face 0 has a bend of -12, so
            // its oval runs from cy - 3 to cy + 21.
            mouth.set(cx - r / 2, cy + r / 4 - Math.abs(bend), cx + r / 2, cy + r / 4 + Math.abs(bend));
            if (bend == 0) {
                // The middle face has a bend of 0 and an oval of no height, so it gets a straight
                // line a little lower instead.
                canvas.drawLine(cx - r / 2, cy + r / 3, cx + r / 2, cy + r / 3, linePaint);
            } else {
                // A positive bend draws the lower half of the oval, a smile; a negative bend draws
                // the upper half, a frown.
                canvas.drawArc(mouth, bend > 0 ? 0 : 180, 180, false, linePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Taking the down event is needed for the matching up event to reach this view.
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float cell = cellWidth();
            // Casting to int cuts off the fraction: with cells of 90, x - padding = 200 gives 2
            // (OKAY). A touch up to one cell into the left padding also truncates to 0, and one in
            // the right padding can give 5, which the check below ignores.
            int index = cell <= 0 ? NONE : (int) ((event.getX() - getPaddingLeft()) / cell);
            if (index >= 0 && index < COUNT) {
                // Worked out before selectedSmiley is overwritten, otherwise it would always be
                // true.
                boolean reselected = index == selectedSmiley;
                selectedSmiley = index;
                invalidate();
                if (listener != null) {
                    listener.onSmileySelected(index, reselected);
                }
            }
            // Runs on every up event, even when the touch hit no face.
            performClick();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
