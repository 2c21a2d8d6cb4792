/*
 * Looks up each view of an order row by resource id in the row's root view, checks its type, and
 * stores it in the matching field of a MyOrderAdapter.ViewHolder; unbind later clears those same
 * fields. The constructor must run before the holder's fields are read. unbind may succeed only
 * once per binding.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.obvolin.infoline.R;
import com.obvolin.infoline.roundviewimage.RoundedImageView;

public class MyOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which is how a second unbind is detected.
   */
  public MyOrderAdapter.ViewHolder target;

  @UiThread
  public MyOrderAdapter$ViewHolder_ViewBinding(MyOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from source or the view
    // has a different type. A layout that lacks any one of these ids therefore cannot be bound.
    target.imgViewRestaurant = Utils.findRequiredViewAsType(source, R.id.imgViewRestaurant, "field 'imgViewRestaurant'", RoundedImageView.class);
    target.txtViewRestaurantName = Utils.findRequiredViewAsType(source, R.id.txtViewRestaurantName, "field 'txtViewRestaurantName'", TextView.class);
    target.txtViewSubtitle = Utils.findRequiredViewAsType(source, R.id.txtViewSubtitle, "field 'txtViewSubtitle'", TextView.class);
    target.txtViewPrice = Utils.findRequiredViewAsType(source, R.id.txtViewPrice, "field 'txtViewPrice'", TextView.class);
    target.txtViewNoOfItems = Utils.findRequiredViewAsType(source, R.id.txtViewNoOfItems, "field 'txtViewNoOfItems'", TextView.class);
    target.txtViewOrderNo = Utils.findRequiredViewAsType(source, R.id.txtViewOrderNo, "field 'txtViewOrderNo'", TextView.class);
    target.txtViewOrderDateTime = Utils.findRequiredViewAsType(source, R.id.txtViewOrderDateTime, "field 'txtViewOrderDateTime'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderStringStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_string_status, "field 'tvOrderStringStatus'", TextView.class);
    target.imgTracking = Utils.findRequiredViewAsType(source, R.id.imgTracking, "field 'imgTracking'", ImageView.class);
    target.txtViewLiveTracking = Utils.findRequiredViewAsType(source, R.id.txtViewLiveTracking, "field 'txtViewLiveTracking'", TextView.class);
    target.dish_items_linear = Utils.findRequiredViewAsType(source, R.id.dish_items_linear, "field 'dish_items_linear'", FlexboxLayout.class);
    target.repeat_order_tv = Utils.findRequiredViewAsType(source, R.id.repeat_order_tv, "field 'repeat_order_tv'", TextView.class);
    target.items_label_tv = Utils.findRequiredViewAsType(source, R.id.items_label_tv, "field 'items_label_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer points at the holder even though the
    // holder itself stays reachable.
    this.target = null;

    // Dropping these references lets the row's views be collected while the holder object may
    // still be referenced elsewhere.
    target.imgViewRestaurant = null;
    target.txtViewRestaurantName = null;
    target.txtViewSubtitle = null;
    target.txtViewPrice = null;
    target.txtViewNoOfItems = null;
    target.txtViewOrderNo = null;
    target.txtViewOrderDateTime = null;
    target.tvOrderStatus = null;
    target.tvOrderStringStatus = null;
    target.imgTracking = null;
    target.txtViewLiveTracking = null;
    target.dish_items_linear = null;
    target.repeat_order_tv = null;
    target.items_label_tv = null;
  }
}
