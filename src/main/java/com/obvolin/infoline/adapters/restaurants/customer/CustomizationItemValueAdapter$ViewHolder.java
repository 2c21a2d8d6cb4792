/*
 * Row holder for CustomizationItemValueAdapter with a radio button, a check box and the text view
 * textViewNamePrice, each filled by view id through its _ViewBinding class.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obvolin.infoline.R;

public class CustomizationItemValueAdapter$ViewHolder extends RecyclerView.ViewHolder {
    
    @BindView(R.id.radioButton)
    public RadioButton radioButton;
    
    @BindView(R.id.checkBox)
    public CheckBox checkBox;
    
    @BindView(R.id.textViewNamePrice)
    public TextView textViewNamePrice;

    protected CustomizationItemValueAdapter$ViewHolder() {
        super(null);
    }
}
