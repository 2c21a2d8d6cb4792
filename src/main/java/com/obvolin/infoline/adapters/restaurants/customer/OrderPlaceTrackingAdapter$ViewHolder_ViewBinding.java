/*
 * Binds the views of one order-tracking row to the public fields of the adapter's row holder, and
 * clears them again. The constructor looks up each field by id in the source view, requiring every
 * id to exist with the declared view type, and keeps the holder so that unbind can later null out
 * the same fields. A binding is single-use: once unbind has run, a further unbind throws instead
 * of clearing anything.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;
import com.obvolin.infoline.roundviewimage.RoundedImageView;

public class OrderPlaceTrackingAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * This is the holder being filled; unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    public OrderPlaceTrackingAdapter.ViewHolder target;

    @UiThread
    public OrderPlaceTrackingAdapter$ViewHolder_ViewBinding(OrderPlaceTrackingAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws an exception naming the field when the id is missing or the view has
        // another type, so a layout change that drops or retypes one of these views fails at bind
        // time rather than later.
        target.statusImage = Utils.findRequiredViewAsType(source, R.id.statusImage, "field 'statusImage'", RoundedImageView.class);
        target.restaurantName = Utils.findRequiredViewAsType(source, R.id.restaurantName, "field 'restaurantName'", TextView.class);
        target.txtViewOrderStatus = Utils.findRequiredViewAsType(source, R.id.txtViewOrderStatus, "field 'txtViewOrderStatus'", TextView.class);
        target.txtViewOrderDateTime = Utils.findRequiredViewAsType(source, R.id.txtViewOrderDateTime, "field 'txtViewOrderDateTime'", TextView.class);
        // The id and the field are named differently here; the id must stay exactly as the layout
        // declares it.
        target.txtViewDeliveryTime = Utils.findRequiredViewAsType(source, R.id.txtViewDeliveyTime, "field 'txtViewDeliveryTime'", TextView.class);
        target.txtViewOrderNumber = Utils.findRequiredViewAsType(source, R.id.txtViewOrderNumber, "field 'txtViewOrderNumber'", TextView.class);
        target.txtViewOrderPrice = Utils.findRequiredViewAsType(source, R.id.txtViewOrderPrice, "field 'txtViewOrderPrice'", TextView.class);
        target.driverImage = Utils.findRequiredViewAsType(source, R.id.driverImage, "field 'driverImage'", RoundedImageView.class);
        target.driverName = Utils.findRequiredViewAsType(source, R.id.driverName, "field 'driverName'", TextView.class);
        target.driverStatus = Utils.findRequiredViewAsType(source, R.id.driverStatus, "field 'driverStatus'", TextView.class);
        target.txtViewCallDriver = Utils.findRequiredViewAsType(source, R.id.txtViewCallDriver, "field 'txtViewCallDriver'", TextView.class);
        target.phoneImage = Utils.findRequiredViewAsType(source, R.id.phoneImage, "field 'phoneImage'", ImageView.class);
        target.call1010Text = Utils.findRequiredViewAsType(source, R.id.call1010Text, "field 'call1010Text'", TextView.class);
        target.driverLayout = Utils.findRequiredViewAsType(source, R.id.driverLayout, "field 'driverLayout'", LinearLayout.class);
        target.call1010Layout = Utils.findRequiredViewAsType(source, R.id.call1010Layout, "field 'call1010Layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local and cleared before the views are nulled, so any later
        // call finds null and reaches the exception above.
        OrderPlaceTrackingAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.statusImage = null;
            target.restaurantName = null;
            target.txtViewOrderStatus = null;
            target.txtViewOrderDateTime = null;
            target.txtViewDeliveryTime = null;
            target.txtViewOrderNumber = null;
            target.txtViewOrderPrice = null;
            target.driverImage = null;
            target.driverName = null;
            target.driverStatus = null;
            target.txtViewCallDriver = null;
            target.phoneImage = null;
            target.call1010Text = null;
            target.driverLayout = null;
            target.call1010Layout = null;
        }
    }
}
