/*
 * Row holder for the child level of an expandable list, holding one nested RecyclerView.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.obvolin.infoline.R;

public class MainIngredientViewHolder extends ChildViewHolder {

    @BindView(R.id.mRecyclerViewSubMainCat)
    public RecyclerView mRecyclerViewSubMainCat;

    public MainIngredientViewHolder(@NonNull View itemView) {
        super(itemView);
        // Binding in the constructor fills mRecyclerViewSubMainCat before any adapter can bind
        // data to this row.
        ButterKnife.bind(this, itemView);
    }
}
