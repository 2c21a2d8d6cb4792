/*
 * Declares a recyclerViewBestSeller field marked with @BindView.
 * RestaurantDishAdapterCopy$ViewHolderHeader_ViewBinding assigns this field from a view and clears
 * it on unbind.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obvolin.infoline.R;

public class RestaurantDishAdapterCopy$ViewHolderHeader extends RecyclerView.ViewHolder {

        @BindView(R.id.recyclerViewBestSeller)
        public RecyclerView recyclerViewBestSeller;

        protected RestaurantDishAdapterCopy$ViewHolderHeader() {
            super(null);
        }

    }
