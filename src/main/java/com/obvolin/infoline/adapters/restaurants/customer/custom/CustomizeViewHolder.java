/*
 * Header row of an expandable customisation list. bindDetail fills a title and a summary sub-row
 * from a RestaurantDetailBean.CustomisationDetail, or hides the whole header when the name is
 * empty. setExpanded fixes the arrow at 180 or 0 degrees, onExpansionToggled plays a 200 ms turn
 * that settles on that angle, and expandView reports the adapter position to the listener given at
 * construction.
 */
package com.obvolin.infoline.adapters.restaurants.customer.custom;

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
import com.obvolin.infoline.models.restaurant.customer.RestaurantDetailBean;
import com.obvolin.infoline.utils.Utils;

public class CustomizeViewHolder extends ParentViewHolder {
	@BindView(R.id.textViewTitle)
	public TextView textViewTitle;

	@BindView(R.id.imageViewArrow)
	public ImageView imageViewArrow;
	@BindView(R.id.headerMainLayout)
	public LinearLayout headerMainLayout;
	@BindView(R.id.header_sub_item)
	public LinearLayout header_sub_item;
	@BindView(R.id.selected_item_tv)
	public TextView selected_item_tv;
	@BindView(R.id.selected_item_price_tv)
	public TextView selected_item_price_tv;
	public RestaurantCustomDishAdapter.DishAdapterListener listener;

	public CustomizeViewHolder(@NonNull View itemView, RestaurantCustomDishAdapter.DishAdapterListener listener) {
		super(itemView);
		ButterKnife.bind(this, itemView);
		this.listener = listener;
	}

	/**
	 * The default value is shown only for single-select details (multiselect 0) that have one, and
	 * a positive limit then overrides that sub-row. Example: multiselect 0, a default value, limit
	 * 3 and an empty key end with the sub-row visible, its text built from please_select_limit and
	 * "3", and the price hidden.
	 */
	public void bindDetail(@NonNull RestaurantDetailBean.CustomisationDetail customisationDetail) {
		if (!TextUtils.isEmpty(customisationDetail.getCustomisationName())) {
			headerMainLayout.setVisibility(View.VISIBLE);
			textViewTitle.setText(customisationDetail.getCustomisationName());
			if (customisationDetail.getMultiselect() == 0 && customisationDetail.getDefaultValue() != null) {
				header_sub_item.setVisibility(View.VISIBLE);
				selected_item_tv.setText(customisationDetail.getDefaultValue().getValueName());
				selected_item_price_tv.setText(String.format(itemView.getContext().getString(R.string.omr_price), Utils.formatThreeDecimals(customisationDetail.getDefaultValue().getAddOnPrice())));
				selected_item_price_tv.setVisibility(View.VISIBLE);
			} else {
				header_sub_item.setVisibility(View.GONE);
			}
			if (customisationDetail.getLimit() > 0) {
				if (TextUtils.isEmpty(customisationDetail.getKey())) {
					// Concatenating with "" passes the limit as text, e.g. 3 becomes "3", rather
					// than as a number.
					selected_item_tv.setText(String.format(itemView.getResources().getString(R.string.please_select_limit), "" + customisationDetail.getLimit()));
				} else {
					selected_item_tv.setText(customisationDetail.getKey());
				}
				// The price view is hidden here; the single-select branch shows it again when a
				// recycled holder is bound to a later row.
				selected_item_price_tv.setVisibility(View.GONE);
				header_sub_item.setVisibility(View.VISIBLE);
			}
		} else {
			// Only the outer layout is hidden; the title and sub-row views keep whatever an
			// earlier binding left in them.
			headerMainLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets the arrow's resting angle directly, with no animation, so a reused holder shows the
	 * right direction as soon as it is bound.
	 */
	@Override
	@SuppressLint("NewApi")
	public void setExpanded(boolean expand) {
		super.setExpanded(expand);
		if (expand) {
			imageViewArrow.setRotation(180f);
		} else {
			imageViewArrow.setRotation(0f);
		}
	}

	/**
	 * The listener is told only after the base expansion step, and getAdapterPosition can be -1
	 * (RecyclerView.NO_POSITION) if the holder has no bound position at that moment.
	 */
	@Override
	protected void expandView() {
		super.expandView();
		if (listener != null) {
			listener.onCustomisationChanged(getAdapterPosition());
		}
	}

	@Override
	public void onExpansionToggled(boolean expand) {
		super.onExpansionToggled(expand);
		RotateAnimation rotateAnimation;
		if (expand) {
			// The animation runs from a 180 or -180 degree offset back to 0, with pivot values of
			// 0.5f on both axes; setFillAfter(true) keeps the final offset of 0, so the angle set
			// by setExpanded is what stays visible.
			rotateAnimation = new RotateAnimation(180, 0, Animation.RESTART, 0.5f, Animation.RESTART, 0.5f);
		} else {
			rotateAnimation = new RotateAnimation(-180, 0, Animation.RESTART, 0.5f, Animation.RESTART, 0.5f);
		}
		rotateAnimation.setDuration(200);
		rotateAnimation.setFillAfter(true);
		imageViewArrow.startAnimation(rotateAnimation);
	}
}
