/*
 * Manages its own imageMatrix. fitImage resets it to a fitted, centred picture whenever the
 * drawable or the view size changes. A pinch scales the matrix and a one-finger drag moves it, and
 * each change ends with keepInBounds, which centres a picture smaller than the view or stops a
 * larger one from leaving a gap at an edge.
 */
package com.obvolin.infoline.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView the user can pinch to zoom (1x to 4x) and drag while zoomed; the picture starts
 * fitted and centred in the view.
 */
public class TouchImageView extends AppCompatImageView {

    public static final float MIN_SCALE = 1f;
    public static final float MAX_SCALE = 4f;

    public final Matrix imageMatrix = new Matrix();
    public final PointF lastTouch = new PointF();
    /**
     * Zoom relative to the fitted picture, so 1 means fitted. fitScale maps the drawable's own
     * pixels to the fitted size.
     */
    public float scale = 1f;
    public float fitScale = 1f;
    public ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                // Clamps first, then works out the factor actually used: at scale 3.5, a factor of
                // 1.5 becomes 4 / 3.5 ≈ 1.14, so the zoom stops at MAX_SCALE.
                factor = newScale / scale;
                scale = newScale;
                // Scales around the point between the fingers, so that spot stays where it is.
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInBounds();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Each new picture is fitted again, which also resets any zoom.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    public final void fitImage() {
        Drawable drawable = getDrawable();
        // There is nothing to fit without a view size or the drawable's own width and height, so
        // the matrix is left as it is.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        // A 2000x1000 picture in a 1000x800 view gives min(0.5, 0.8) = 0.5: the picture shows at
        // 1000x500 and is moved down (800 - 500) / 2 = 150.
        fitScale = Math.min(getWidth() / dw, getHeight() / dh);
        scale = 1f;
        imageMatrix.reset();
        imageMatrix.postScale(fitScale, fitScale);
        imageMatrix.postTranslate((getWidth() - dw * fitScale) / 2f, (getHeight() - dh * fitScale) / 2f);
        setImageMatrix(imageMatrix);
    }

    public final void keepInBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        float[] values = new float[9];
        imageMatrix.getValues(values);
        float width = drawable.getIntrinsicWidth() * values[Matrix.MSCALE_X];
        float height = drawable.getIntrinsicHeight() * values[Matrix.MSCALE_Y];
        float x = values[Matrix.MTRANS_X];
        float y = values[Matrix.MTRANS_Y];
        // A narrower picture is centred. A wider one has its x kept between getWidth() - width and
        // 0. For example, with a view 1000 wide, a picture 2000 wide and x = 100, the result is
        // min(0, max(-1000, 100)) = 0, so dx = -100 and no gap is left on the left.
        float dx = width <= getWidth() ? (getWidth() - width) / 2f - x : Math.min(0, Math.max(getWidth() - width, x)) - x;
        float dy = height <= getHeight() ? (getHeight() - height) / 2f - y : Math.min(0, Math.max(getHeight() - height, y)) - y;
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // The picture moves only while zoomed in and not during a pinch. lastTouch is
                // updated in every case, so the next move does not jump.
                if (!scaleDetector.isInProgress() && scale > MIN_SCALE) {
                    imageMatrix.postTranslate(event.getX() - lastTouch.x, event.getY() - lastTouch.y);
                    keepInBounds();
                }
                lastTouch.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, the position is taken from the other one: pointer 1 if
                // pointer 0 lifted, otherwise pointer 0.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastTouch.set(event.getX(remaining), event.getY(remaining));
                break;
            case MotionEvent.ACTION_UP:
                performClick();
                break;
        }
        // Always returns true so the view receives the whole gesture, including the pinch events
        // the detector needs.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
