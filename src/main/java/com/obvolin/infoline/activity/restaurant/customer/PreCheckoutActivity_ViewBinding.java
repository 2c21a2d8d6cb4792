/*
 * Assigns eight of PreCheckoutActivity's views from the inflated layout and nulls them again in
 * unbind. The constructor receives the activity and the root view to search. Every id must exist
 * with the stated type, or the lookup throws with the quoted field name. The target reference
 * doubles as the bound state: it is set in the constructor and cleared first in unbind, so calling
 * unbind twice throws.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class PreCheckoutActivity_ViewBinding implements Unbinder {
    /**
     * Non-null exactly while the views are bound.
     */
    public PreCheckoutActivity target;

    @UiThread
    public PreCheckoutActivity_ViewBinding(PreCheckoutActivity target, View source) {
        // Stored before the lookups, so the binding is marked as bound even if a later lookup
        // throws.
        this.target = target;

        target.recyclerViewItemsToCheckOut = Utils.findRequiredViewAsType(source, R.id.recyclerViewItemsToCheckOut, "field 'recyclerViewItemsToCheckOut'", RecyclerView.class);
        target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
        target.textViewTotalAmount = Utils.findRequiredViewAsType(source, R.id.textViewTotalAmount, "field 'textViewTotalAmount'", TextView.class);
        target.btnPlaceOrder = Utils.findRequiredViewAsType(source, R.id.btnPlaceOrder, "field 'btnPlaceOrder'", Button.class);
        target.btnAddItems = Utils.findRequiredViewAsType(source, R.id.btnAddItems, "field 'btnAddItems'", Button.class);
        target.emptyCartLayout = Utils.findRequiredViewAsType(source, R.id.emptyCartLayout, "field 'emptyCartLayout'", LinearLayout.class);
        target.cartLayout = Utils.findRequiredViewAsType(source, R.id.cartLayout, "field 'cartLayout'", RelativeLayout.class);
        target.parentTopLayout = Utils.findRequiredViewAsType(source, R.id.parentTopLayout, "field 'parentTopLayout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PreCheckoutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any further unbind call hits the check above.
        this.target = null;

        target.recyclerViewItemsToCheckOut = null;
        target.imageViewBack = null;
        target.textViewTotalAmount = null;
        target.btnPlaceOrder = null;
        target.btnAddItems = null;
        target.emptyCartLayout = null;
        target.cartLayout = null;
        target.parentTopLayout = null;
    }
}
