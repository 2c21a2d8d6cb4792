/*
 * Holds the delivery-fee radio button of one row, which
 * DeliveryFeeListAdapter$ViewHolder_ViewBinding sets from the row view and clears on unbind.
 */
package com.obvolin.infoline.adapters.restaurants.vendor;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obvolin.infoline.R;

public class DeliveryFeeListAdapter$ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.radioBtnDeliveryFee)
    public AppCompatRadioButton radioBtnDeliveryFee;

    protected DeliveryFeeListAdapter$ViewHolder() {
        super(null);
    }
}
