/*
 * Assigns the six @BindView fields of OrderPlaceAdapter.ViewHolder from a row view, and nulls them
 * in unbind. ButterKnife.bind in the holder's constructor creates it. Each lookup throws if its id
 * is missing or the view has another type. Every field set here must exist in the holder.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class OrderPlaceAdapter$ViewHolder_ViewBinding implements Unbinder {
  public OrderPlaceAdapter.ViewHolder target;

  @UiThread
  public OrderPlaceAdapter$ViewHolder_ViewBinding(OrderPlaceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.restaurantName = Utils.findRequiredViewAsType(source, R.id.restaurantName, "field 'restaurantName'", TextView.class);
    target.txtViewOrderStatus = Utils.findRequiredViewAsType(source, R.id.txtViewOrderStatus, "field 'txtViewOrderStatus'", TextView.class);
    target.txtViewOrderDateTime = Utils.findRequiredViewAsType(source, R.id.txtViewOrderDateTime, "field 'txtViewOrderDateTime'", TextView.class);
    // The field txtViewDeliveryTime is filled from the id txtViewDeliveyTime. The id spelling has
    // to match the layout, not the field name.
    target.txtViewDeliveryTime = Utils.findRequiredViewAsType(source, R.id.txtViewDeliveyTime, "field 'txtViewDeliveryTime'", TextView.class);
    target.txtViewOrderNumber = Utils.findRequiredViewAsType(source, R.id.txtViewOrderNumber, "field 'txtViewOrderNumber'", TextView.class);
    target.txtViewOrderPrice = Utils.findRequiredViewAsType(source, R.id.txtViewOrderPrice, "field 'txtViewOrderPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPlaceAdapter.ViewHolder target = this.target;
    // target is cleared first, so a repeated unbind throws instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.restaurantName = null;
    target.txtViewOrderStatus = null;
    target.txtViewOrderDateTime = null;
    target.txtViewDeliveryTime = null;
    target.txtViewOrderNumber = null;
    target.txtViewOrderPrice = null;
  }
}
