/*
 * Header row of an expandable list that shows a MainMenu title and turns an arrow to match the
 * expanded state. The library calls setExpanded to set the state directly and onExpansionToggled
 * when the state is toggled, which plays a short rotation.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.obvolin.infoline.R;

public class MainRecipeViewHolder extends ParentViewHolder {

    @BindView(R.id.textViewTitle)
    public TextView textViewTitle;

    @BindView(R.id.imageViewArrow)
    public ImageView imageViewArrow;

    @BindView(R.id.headerMainLayout)
    public RelativeLayout headerMainLayout;

    public boolean expanded = false;

    public MainRecipeViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindMenu(@NonNull MainMenu mainMenu) {
        // A null or empty title hides the whole header layout. Otherwise the layout is made
        // visible again, which resets a recycled row that was hidden before.
        if (!TextUtils.isEmpty(mainMenu.getTitle())) {
            headerMainLayout.setVisibility(View.VISIBLE);
            textViewTitle.setText(mainMenu.getTitle());
        } else {
            headerMainLayout.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void setExpanded(boolean isExpanded) {
        super.setExpanded(isExpanded);

        // The arrow sits at 180 degrees when expanded and at 0 when collapsed, and the expanded
        // field mirrors the same state.
        if (isExpanded) {
            imageViewArrow.setRotation(180f);
            expanded = true;
        } else {
            imageViewArrow.setRotation(0f);
            expanded = false;
        }
    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        super.onExpansionToggled(expanded);

        RotateAnimation animation;

        // The animation is applied on top of the rotation property set by setExpanded and always
        // ends at offset 0. It pivots about the arrow's centre, so the arrow comes to rest at that
        // property.
        if (expanded) {
            animation = new RotateAnimation(180f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            animation = new RotateAnimation(-180f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }

        animation.setDuration(200);
        // fillAfter keeps the final frame after the 200 ms run ends.
        animation.setFillAfter(true);

        imageViewArrow.startAnimation(animation);
    }
}
