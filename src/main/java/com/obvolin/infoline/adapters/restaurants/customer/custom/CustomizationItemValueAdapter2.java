/*
 * Child-row holder for an expandable list that binds its ten annotated views as soon as it is
 * built, including both the normal_linear and limit_linear layouts, and carries a per-holder
 * selectedCount.
 */
package com.obvolin.infoline.adapters.restaurants.customer.custom;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.obvolin.infoline.R;

public class CustomizationItemValueAdapter2 extends ChildViewHolder {
	@BindView(R.id.radioButton)
	public RadioButton radioButton;

	@BindView(R.id.checkBox)
	public CheckBox checkBox;

	@BindView(R.id.textViewNamePrice)
	public TextView textViewNamePrice;
	@BindView(R.id.normal_linear)
	public LinearLayout normal_linear;
	@BindView(R.id.limit_linear)
	public LinearLayout limit_linear;
	@BindView(R.id.limit_price_tv)
	public TextView limit_price_tv;
	@BindView(R.id.limit_customize_item_tv)
	public TextView limit_customize_item_tv;
	@BindView(R.id.txtViewAdd)
	public TextView txtViewAdd;
	@BindView(R.id.textViewPlus)
	public TextView textViewPlus;
	@BindView(R.id.textViewMinus)
	public TextView textViewMinus;
	/**
	 * Nothing here resets it; the value stays with the holder object when RecyclerView reuses it
	 * for another row.
	 */
	public int selectedCount = 0;

	public CustomizationItemValueAdapter2(@NonNull View itemView) {
		super(itemView);
		// Binding in the constructor leaves all ten fields set once it returns; a missing id
		// throws here instead of later.
		ButterKnife.bind(this, itemView);
	}
}
