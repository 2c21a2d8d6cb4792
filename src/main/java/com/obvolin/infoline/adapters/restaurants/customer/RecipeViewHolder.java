/*
 * Renders the header of a collapsible dish group and keeps its arrow in step with the expanded
 * state. setExpanded sets the arrow angle at once: 180 degrees when open and 0 when closed.
 * onExpansionToggled plays a 200 ms rotation that ends at 0 degrees and starts from an angle
 * chosen by the toggle direction. bind decides whether the header is shown at all.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.obvolin.infoline.R;

public class RecipeViewHolder extends ParentViewHolder {

    @BindView(R.id.textViewTitle)
    public TextView textViewTitle;
    @BindView(R.id.imageViewArrow)
    public ImageView imageViewArrow;

    @BindView(R.id.headerMainLayout)
    public LinearLayout headerMainLayout;

    public RecipeViewHolder(@NonNull View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    /**
     * An empty or null title hides the whole header layout rather than showing a blank row. Both
     * branches set the visibility, so a recycled holder is shown again when its new group has a
     * title.
     */
    public void bind(@NonNull Recipe recipe) {
        if (!TextUtils.isEmpty(recipe.getTitle())) {
            headerMainLayout.setVisibility(View.VISIBLE);
            textViewTitle.setText(recipe.getTitle());
        } else {
            headerMainLayout.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);
        if (expanded) {
            imageViewArrow.setRotation(180f);
        } else {
            imageViewArrow.setRotation(0f);
        }
    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        super.onExpansionToggled(expanded);
        // The flag picks the start angle, 180 when expanded is true and -180 otherwise, so the
        // arrow turns half a turn in opposite directions. Both animations end at 0 and are drawn
        // on top of whatever rotation setExpanded left on the view.
        RotateAnimation rotate;
        if (expanded) {
            rotate = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            rotate = new RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        }

        // Set the animation properties and start it, note that the animation doesn't actually change the view's
        // properties, it just creates this appearance, so we need to set fillAfter to true so when the animation
        // ends the view is in it's final position.
        rotate.setDuration(200);
        rotate.setFillAfter(true);
        imageViewArrow.startAnimation(rotate);
    }
}
