/*
 * Shows a spinner drawable and turns it in 30-degree steps by re-posting a Runnable on the view's
 * message queue while the view is attached. Attaching starts the loop. Detaching clears the flag,
 * so the next run stops re-posting. onDraw rotates the canvas by the current angle around the view
 * centre before the image is drawn.
 */
package com.obvolin.infoline.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.obvolin.infoline.R;
import com.obvolin.infoline.interfaces.Indeterminate;

public class SpinView extends AppCompatImageView implements Indeterminate {

    public int animationDelay;
    public float spinAngle;
    public boolean spinning;
    public Runnable spinRunnable;

    public SpinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public SpinView(Context context) {
        super(context);
        init();
    }

    public final void init() {
        setImageResource(R.drawable.kprogresshud_spinner);
        // 1000 / 12 is integer division and gives 83 ms, so twelve 30-degree steps make about one
        // full turn per second.
        animationDelay = 1000 / 12;
        spinRunnable = new Runnable() {
            @Override
            public void run() {
                spinAngle += 30.0f;
                spinAngle = spinAngle < 360.0f ? spinAngle : spinAngle - 360.0f;
                invalidate();
                if (spinning)
                    postDelayed(spinRunnable, animationDelay);
            }
        };
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        spinning = true;
        post(spinRunnable);
    }

    @Override
    public void onDetachedFromWindow() {
        // A run that is already queued still executes once and redraws, but then it no longer
        // re-posts itself.
        spinning = false;

        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.rotate(spinAngle, getWidth() / 2, getHeight() / 2);
        super.onDraw(canvas);
    }

    @Override
    public void setAnimationSpeed(float scale) {
        // A larger scale gives a shorter delay: scale 2 gives 83 / 2.0 = 41.5, which is truncated
        // to 41 ms. The new delay applies from the next repost.
        animationDelay = (int) (1000 / 12 / scale);
    }
}
