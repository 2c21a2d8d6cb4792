/*
 * Row holder for CustomizationDetailAdapter with two text views and a nested RecyclerView, which
 * the matching _ViewBinding class fills by view id.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obvolin.infoline.R;

public class CustomizationDetailAdapter$ViewHolder extends RecyclerView.ViewHolder {
    
    @BindView(R.id.textViewCustName)
    public TextView textViewCustName;
    
    @BindView(R.id.txtViewCustSubTitle)
    public TextView txtViewCustSubTitle;
    
    @BindView(R.id.recyclerViewItem)
    public RecyclerView recyclerViewItem;

    protected CustomizationDetailAdapter$ViewHolder() {
        super(null);
    }
}
