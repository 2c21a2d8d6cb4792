/*
 * Declares a mRecyclerViewSubMainCat field marked with @BindView.
 * RestaurantDishAdapterCopy$ViewHolderList_ViewBinding assigns this field from a view and clears
 * it on unbind.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obvolin.infoline.R;

public class RestaurantDishAdapterCopy$ViewHolderList extends RecyclerView.ViewHolder {

        @BindView(R.id.mRecyclerViewSubMainCat)
        public RecyclerView mRecyclerViewSubMainCat;

        protected RestaurantDishAdapterCopy$ViewHolderList() {
            super(null);
        }

    }
