package com.obvolin.infoline.adapters.restaurants.customer;

import android.view.View;

/**
 * Delayed task that enables the tapped row view again after the tap lock.
 */
public class MultiBranchListAdapter$ViewHolder$1 implements Runnable {
    public final MultiBranchListAdapter.ViewHolder holder;
    public final View view;

    public MultiBranchListAdapter$ViewHolder$1(MultiBranchListAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void run() {
        // Only the view is used; the holder field is kept but never read.
        if (this.view != null) {
            this.view.setEnabled(true);
        }
    }
}
