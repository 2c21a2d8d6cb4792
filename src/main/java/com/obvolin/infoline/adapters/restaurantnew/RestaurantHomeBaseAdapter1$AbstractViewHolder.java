/*
 * Common base type for the row view holders, each of which wraps one inflated row view.
 */
package com.obvolin.infoline.adapters.restaurantnew;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RestaurantHomeBaseAdapter1$AbstractViewHolder extends RecyclerView.ViewHolder {

    protected RestaurantHomeBaseAdapter1$AbstractViewHolder(View itemView) {
        super(itemView);
    }
}
