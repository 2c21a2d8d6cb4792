/*
 * Holds three views for a child row of an expandable list: a name label, a subtitle label and a
 * nested RecyclerView, each taken through its ButterKnife annotation from the view with the
 * matching id.
 */
package com.obvolin.infoline.adapters.restaurants.customer.custom;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.obvolin.infoline.R;

public class CustomIngredientViewHolder extends ChildViewHolder {
    @BindView(R.id.textViewCustName)
    public TextView textViewCustName;

    @BindView(R.id.txtViewCustSubTitle)
    public TextView txtViewCustSubTitle;

    @BindView(R.id.recyclerViewItem)
    public RecyclerView recyclerViewItem;

    protected CustomIngredientViewHolder() {
        super(null);
    }
}
