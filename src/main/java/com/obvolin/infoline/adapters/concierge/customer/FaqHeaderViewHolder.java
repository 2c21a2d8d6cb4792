/*
 * Holds a FAQ group's title row and turns its arrow with the group's expansion state. setExpanded
 * sets the arrow's resting rotation, and onExpansionToggled plays a short rotation on top of it.
 * Both overrides call the base class first so its expansion handling still runs.
 */
package com.obvolin.infoline.adapters.concierge.customer;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.obvolin.infoline.R;

public class FaqHeaderViewHolder extends ParentViewHolder {

    @BindView(R.id.textViewTitle)
    public TextView textViewTitle;
    @BindView(R.id.imageViewArrow)
    public ImageView imageViewArrow;

    public FaqHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindHeader(@NonNull FaqHeader faqHeader) {
        textViewTitle.setText(faqHeader.getTitle());
        // Text color is set on every bind, so a recycled row shows black whatever it had before.
        textViewTitle.setTextColor(Color.BLACK);

    }

    @SuppressLint("NewApi")
    @Override
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);
        // A rotation of 180 degrees marks an open group and 0 a closed one.
        if (expanded) {
            imageViewArrow.setRotation(180f);
        } else {
            imageViewArrow.setRotation(0f);
        }
    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        super.onExpansionToggled(expanded);
        RotateAnimation rotateAnimation;
        // View animations add to the rotation property rather than replace it. Ending at 0
        // therefore leaves the arrow at the rotation setExpanded set, and starting at 180 or -180
        // makes it swing in from the opposite way. The 0.5 pivots turn it about its centre.
        if (expanded)
            rotateAnimation = new RotateAnimation(180f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        else
            rotateAnimation = new RotateAnimation(-180f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        // Runs for 200 ms, and fillAfter keeps the final frame instead of snapping back.
        rotateAnimation.setDuration(200);
        rotateAnimation.setFillAfter(true);
        imageViewArrow.startAnimation(rotateAnimation);
    }

}
