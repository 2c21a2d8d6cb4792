/*
 * Holds a check box, a radio button and the textViewNamePrice label for one row of a plain
 * RecyclerView list, each set through its ButterKnife annotation by view id.
 */
package com.obvolin.infoline.adapters.restaurants.customer.custom;

import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obvolin.infoline.R;

public class CustomizationItemValueAdapter1$ViewHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.checkBox)
	public CheckBox checkBox;

	@BindView(R.id.radioButton)
	public RadioButton radioButton;

	@BindView(R.id.textViewNamePrice)
	public TextView textViewNamePrice;

	protected CustomizationItemValueAdapter1$ViewHolder() {
		super(null);
	}
}
