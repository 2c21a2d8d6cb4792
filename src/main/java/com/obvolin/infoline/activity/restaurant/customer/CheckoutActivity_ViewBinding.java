/*
 * Connects the checkout activity to its layout: the constructor finds each view by id in the
 * source view and stores it in the matching public field of the target, and unbind clears them.
 * The eleven views cover the item list, back image, address and change texts, total amount,
 * place-order and add-items buttons, and the layouts for an empty or filled cart, the top area and
 * the delivery address.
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

public class CheckoutActivity_ViewBinding implements Unbinder {
    public CheckoutActivity target;

    @UiThread
    public CheckoutActivity_ViewBinding(CheckoutActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is absent from the source or the view is of another
        // type, with the field name in the error, so the activity never sees a partial binding.
        target.recyclerViewItemsToCheckOut = Utils.findRequiredViewAsType(source, R.id.recyclerViewItemsToCheckOut, "field 'recyclerViewItemsToCheckOut'", RecyclerView.class);
        target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
        target.txtViewChange = Utils.findRequiredViewAsType(source, R.id.txtViewChange, "field 'txtViewChange'", TextView.class);
        target.txtViewAddress = Utils.findRequiredViewAsType(source, R.id.txtViewAddress, "field 'txtViewAddress'", TextView.class);
        target.textViewTotalAmount = Utils.findRequiredViewAsType(source, R.id.textViewTotalAmount, "field 'textViewTotalAmount'", TextView.class);
        target.btnPlaceOrder = Utils.findRequiredViewAsType(source, R.id.btnPlaceOrder, "field 'btnPlaceOrder'", Button.class);
        target.btnAddItems = Utils.findRequiredViewAsType(source, R.id.btnAddItems, "field 'btnAddItems'", Button.class);
        target.emptyCartLayout = Utils.findRequiredViewAsType(source, R.id.emptyCartLayout, "field 'emptyCartLayout'", LinearLayout.class);
        target.cartLayout = Utils.findRequiredViewAsType(source, R.id.cartLayout, "field 'cartLayout'", RelativeLayout.class);
        target.parentTopLayout = Utils.findRequiredViewAsType(source, R.id.parentTopLayout, "field 'parentTopLayout'", LinearLayout.class);
        target.deliveryAddressLayout = Utils.findRequiredViewAsType(source, R.id.deliveryAddressLayout, "field 'deliveryAddressLayout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CheckoutActivity target = this.target;
        // The target reference is cleared before the fields, so calling unbind twice throws an
        // IllegalStateException instead of quietly repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the activity keeps no views after
        // unbind; one added to the constructor needs a matching line here.
        target.recyclerViewItemsToCheckOut = null;
        target.imageViewBack = null;
        target.txtViewChange = null;
        target.txtViewAddress = null;
        target.textViewTotalAmount = null;
        target.btnPlaceOrder = null;
        target.btnAddItems = null;
        target.emptyCartLayout = null;
        target.cartLayout = null;
        target.parentTopLayout = null;
        target.deliveryAddressLayout = null;
    }
}
