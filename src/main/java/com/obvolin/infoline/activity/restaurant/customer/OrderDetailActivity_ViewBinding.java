/*
 * Connects the order-detail screen's layout to its activity. The constructor looks up each view by
 * id under the given root view and stores it in the matching public field of the target activity,
 * so it must run after the layout is inflated. unbind() later clears the same fields. Each lookup
 * uses the activity's own field name as its error text, so a missing or mistyped view fails at
 * bind time with a message naming the field, rather than failing later with a null field.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;
import com.obvolin.infoline.roundviewimage.RoundedImageView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); null here means the bindings are already cleared.
   */
  public OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent under source or the view is
    // not of the given class, so layout and field types must stay in step.
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.txtViewOrderTitle = Utils.findRequiredViewAsType(source, R.id.txtViewOrderTitle, "field 'txtViewOrderTitle'", TextView.class);
    // The layout's view for this id must be the app's RoundedImageView or a subclass of it, not a
    // plain ImageView, or the cast check fails.
    target.imgViewRestaurant = Utils.findRequiredViewAsType(source, R.id.imgViewRestaurant, "field 'imgViewRestaurant'", RoundedImageView.class);
    target.txtViewRestaurantName = Utils.findRequiredViewAsType(source, R.id.txtViewRestaurantName, "field 'txtViewRestaurantName'", TextView.class);
    target.txtViewSubtitle = Utils.findRequiredViewAsType(source, R.id.txtViewSubtitle, "field 'txtViewSubtitle'", TextView.class);
    target.txtViewNoOfItems = Utils.findRequiredViewAsType(source, R.id.txtViewNoOfItems, "field 'txtViewNoOfItems'", TextView.class);
    target.txtViewOrderNo = Utils.findRequiredViewAsType(source, R.id.txtViewOrderNo, "field 'txtViewOrderNo'", TextView.class);
    target.txtViewOrderDateTime = Utils.findRequiredViewAsType(source, R.id.txtViewOrderDateTime, "field 'txtViewOrderDateTime'", TextView.class);
    target.txtViewOrderStatus = Utils.findRequiredViewAsType(source, R.id.txtViewOrderStatus, "field 'txtViewOrderStatus'", TextView.class);
    // The resource id is snake_case while the field is camelCase, so renaming either side means
    // editing this line.
    target.tvOrderStringStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_string_status, "field 'tvOrderStringStatus'", TextView.class);
    target.txtViewAddress = Utils.findRequiredViewAsType(source, R.id.txtViewAddress, "field 'txtViewAddress'", TextView.class);
    target.tvYourOrder = Utils.findRequiredViewAsType(source, R.id.tv_your_order, "field 'tvYourOrder'", TextView.class);
    target.orderListRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_orderlist, "field 'orderListRecyclerView'", RecyclerView.class);
    target.txtViewInstruction = Utils.findRequiredViewAsType(source, R.id.txtViewInstruction, "field 'txtViewInstruction'", TextView.class);
    target.layoutInstruction = Utils.findRequiredViewAsType(source, R.id.layoutInstruction, "field 'layoutInstruction'", LinearLayout.class);
    // findRequiredView checks only that the view exists, so the field takes the view as a plain
    // View with no class check.
    target.viewInstruction = Utils.findRequiredView(source, R.id.viewInstruction, "field 'viewInstruction'");
    target.txtViewPaymentMode = Utils.findRequiredViewAsType(source, R.id.txtViewPaymentMode, "field 'txtViewPaymentMode'", TextView.class);
    target.txtViewPromoCode = Utils.findRequiredViewAsType(source, R.id.txtViewPromoCode, "field 'txtViewPromoCode'", TextView.class);
    // Bound like viewInstruction, as an untyped View, so any view class in the layout satisfies
    // it.
    target.viewPromoCode = Utils.findRequiredView(source, R.id.viewPromoCode, "field 'viewPromoCode'");
    target.txtViewSubTotal = Utils.findRequiredViewAsType(source, R.id.txtViewSubTotal, "field 'txtViewSubTotal'", TextView.class);
    target.txtViewDiscount = Utils.findRequiredViewAsType(source, R.id.txtViewDiscount, "field 'txtViewDiscount'", TextView.class);
    target.txtViewDeliveryFee = Utils.findRequiredViewAsType(source, R.id.txtViewDeliveryFee, "field 'txtViewDeliveryFee'", TextView.class);
    target.txtViewMunicipalityTax = Utils.findRequiredViewAsType(source, R.id.txtViewMunicipalityTax, "field 'txtViewMunicipalityTax'", TextView.class);
    target.textViewTotalAmount = Utils.findRequiredViewAsType(source, R.id.textViewTotalAmount, "field 'textViewTotalAmount'", TextView.class);
    target.linearBottomLayout = Utils.findRequiredViewAsType(source, R.id.linearBottomLayout, "field 'linearBottomLayout'", LinearLayout.class);
    target.btnRepeatOrder = Utils.findRequiredViewAsType(source, R.id.btnRepeatOrder, "field 'btnRepeatOrder'", Button.class);
    target.discountLayout = Utils.findRequiredViewAsType(source, R.id.discountLayout, "field 'discountLayout'", LinearLayout.class);
    target.imgTracking = Utils.findRequiredViewAsType(source, R.id.imgTracking, "field 'imgTracking'", ImageView.class);
    target.txtViewLiveTracking = Utils.findRequiredViewAsType(source, R.id.txtViewLiveTracking, "field 'txtViewLiveTracking'", TextView.class);
    // The field and the id share the same snake_case name, unlike most lines above.
    target.repeat_order_tv = Utils.findRequiredViewAsType(source, R.id.repeat_order_tv, "field 'repeat_order_tv'", TextView.class);
    target.tax_info_iv = Utils.findRequiredViewAsType(source, R.id.tax_info_iv, "field 'tax_info_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind() call finds null and throws, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so the guard above trips on any later call even if
    // one of the assignments below throws.
    this.target = null;

    // Nulling each reference lets the inflated views be collected while the activity object itself
    // may still be referenced.
    target.imageViewBack = null;
    target.txtViewOrderTitle = null;
    target.imgViewRestaurant = null;
    target.txtViewRestaurantName = null;
    target.txtViewSubtitle = null;
    target.txtViewNoOfItems = null;
    target.txtViewOrderNo = null;
    target.txtViewOrderDateTime = null;
    target.txtViewOrderStatus = null;
    target.tvOrderStringStatus = null;
    target.txtViewAddress = null;
    target.tvYourOrder = null;
    target.orderListRecyclerView = null;
    target.txtViewInstruction = null;
    target.layoutInstruction = null;
    target.viewInstruction = null;
    target.txtViewPaymentMode = null;
    target.txtViewPromoCode = null;
    target.viewPromoCode = null;
    target.txtViewSubTotal = null;
    target.txtViewDiscount = null;
    target.txtViewDeliveryFee = null;
    target.txtViewMunicipalityTax = null;
    target.textViewTotalAmount = null;
    target.linearBottomLayout = null;
    target.btnRepeatOrder = null;
    target.discountLayout = null;
    target.imgTracking = null;
    target.txtViewLiveTracking = null;
    target.repeat_order_tv = null;
    target.tax_info_iv = null;
  }
}
