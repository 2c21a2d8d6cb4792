/*
 * Wires the thirteen views of a restaurant row into RestaurantDaleelDeliveryAllBlock.ViewHolder
 * and releases them. The constructor runs when the holder's constructor calls ButterKnife.bind,
 * which happens before the holder attaches its click listener. As a result, every field that
 * onBindViewHolder touches is set before the first bind. unbind may run only once: it drops the
 * holder reference and then nulls each field.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;
import com.obvolin.infoline.roundviewimage.RoundedImageView;

public class RestaurantDaleelDeliveryAllBlock$ViewHolder_ViewBinding implements Unbinder {
  public RestaurantDaleelDeliveryAllBlock.ViewHolder target;

  @UiThread
  public RestaurantDaleelDeliveryAllBlock$ViewHolder_ViewBinding(
      RestaurantDaleelDeliveryAllBlock.ViewHolder target, View source) {
    this.target = target;

    // The image is looked up as RoundedImageView, so the layout's imgViewRestaurant must be that
    // class or a subclass; otherwise holder creation throws.
    target.imgViewRestaurant = Utils.findRequiredViewAsType(source, R.id.imgViewRestaurant, "field 'imgViewRestaurant'", RoundedImageView.class);
    target.textViewOpenClosed = Utils.findRequiredViewAsType(source, R.id.textViewOpenClosed, "field 'textViewOpenClosed'", TextView.class);
    target.txtViewRestaurantName = Utils.findRequiredViewAsType(source, R.id.txtViewRestaurantName, "field 'txtViewRestaurantName'", TextView.class);
    target.textViewOffer = Utils.findRequiredViewAsType(source, R.id.textViewOffer, "field 'textViewOffer'", TextView.class);
    // txtViewLiveTracking is bound here, although onBindViewHolder never writes to it.
    target.txtViewLiveTracking = Utils.findRequiredViewAsType(source, R.id.txtViewLiveTracking, "field 'txtViewLiveTracking'", TextView.class);
    target.txtViewCity = Utils.findRequiredViewAsType(source, R.id.txtViewCity, "field 'txtViewCity'", TextView.class);
    target.txtViewSubtitle = Utils.findRequiredViewAsType(source, R.id.txtViewSubtitle, "field 'txtViewSubtitle'", TextView.class);
    target.txtViewTagLine = Utils.findRequiredViewAsType(source, R.id.txtViewTagLine, "field 'txtViewTagLine'", TextView.class);
    target.txtViewOrderTime = Utils.findRequiredViewAsType(source, R.id.txtViewOrderTime, "field 'txtViewOrderTime'", TextView.class);
    target.txtViewMinOrder = Utils.findRequiredViewAsType(source, R.id.txtViewMinOrder, "field 'txtViewMinOrder'", TextView.class);
    target.txtViewDelFee = Utils.findRequiredViewAsType(source, R.id.txtViewDelFee, "field 'txtViewDelFee'", TextView.class);
    // The separator and the bottom bar are typed as LinearLayout, and the adapter only toggles
    // their visibility.
    target.separateView = Utils.findRequiredViewAsType(source, R.id.separateView, "field 'separateView'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantDaleelDeliveryAllBlock.ViewHolder target = this.target;
    // A second unbind call throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder keeps no references to the item's views.
    target.imgViewRestaurant = null;
    target.textViewOpenClosed = null;
    target.txtViewRestaurantName = null;
    target.textViewOffer = null;
    target.txtViewLiveTracking = null;
    target.txtViewCity = null;
    target.txtViewSubtitle = null;
    target.txtViewTagLine = null;
    target.txtViewOrderTime = null;
    target.txtViewMinOrder = null;
    target.txtViewDelFee = null;
    target.separateView = null;
    target.bottomLayout = null;
  }
}
