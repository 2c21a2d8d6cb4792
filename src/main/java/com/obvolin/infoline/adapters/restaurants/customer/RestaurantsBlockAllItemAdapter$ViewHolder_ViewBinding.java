/*
 * Looks up each view that a RestaurantsBlockAllItemAdapter.ViewHolder needs from its row view by
 * resource id and stores it in the holder's matching field, then clears those fields again in
 * unbind. The constructor must run once per holder, with the inflated row as source, before any of
 * the holder's views are used. The target field doubles as the bound or unbound state: it is set
 * in the constructor and nulled in unbind, so a second unbind fails loudly instead of passing.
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

public class RestaurantsBlockAllItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object filled; it becomes null after unbind, which is how unbind
   * detects a repeat call.
   */
  private RestaurantsBlockAllItemAdapter.ViewHolder target;

  @UiThread
  public RestaurantsBlockAllItemAdapter$ViewHolder_ViewBinding(
      RestaurantsBlockAllItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the views under source for the id and casts the result to the given
    // class. If the view is missing or is of another type, ButterKnife throws an
    // IllegalStateException whose message quotes the description string, so a layout without one
    // of these ids fails here, when the holder is created, rather than later during binding.
    target.imgViewRestaurant = Utils.findRequiredViewAsType(source, R.id.imgViewRestaurant, "field 'imgViewRestaurant'", RoundedImageView.class);
    target.textViewOpenClosed = Utils.findRequiredViewAsType(source, R.id.textViewOpenClosed, "field 'textViewOpenClosed'", TextView.class);
    target.txtViewRestaurantName = Utils.findRequiredViewAsType(source, R.id.txtViewRestaurantName, "field 'txtViewRestaurantName'", TextView.class);
    target.txtViewOpenNow = Utils.findRequiredViewAsType(source, R.id.txtViewOpenNow, "field 'txtViewOpenNow'", TextView.class);
    target.txtRating = Utils.findRequiredViewAsType(source, R.id.txtRating, "field 'txtRating'", TextView.class);
    target.txtReview = Utils.findRequiredViewAsType(source, R.id.txtReview, "field 'txtReview'", TextView.class);
    target.txtViewCity = Utils.findRequiredViewAsType(source, R.id.txtViewCity, "field 'txtViewCity'", TextView.class);
    target.txtViewSubtitle = Utils.findRequiredViewAsType(source, R.id.txtViewSubtitle, "field 'txtViewSubtitle'", TextView.class);
    target.txtViewTagLine = Utils.findRequiredViewAsType(source, R.id.txtViewTagLine, "field 'txtViewTagLine'", TextView.class);
    target.txtViewOrderTime = Utils.findRequiredViewAsType(source, R.id.txtViewOrderTime, "field 'txtViewOrderTime'", TextView.class);
    target.txtViewMinOrder = Utils.findRequiredViewAsType(source, R.id.txtViewMinOrder, "field 'txtViewMinOrder'", TextView.class);
    target.btnOrderNow = Utils.findRequiredViewAsType(source, R.id.btnOrderNow, "field 'btnOrderNow'", TextView.class);
    target.txtCloseForOrdering = Utils.findRequiredViewAsType(source, R.id.txtCloseForOrdering, "field 'txtCloseForOrdering'", TextView.class);
    target.separateView = Utils.findRequiredViewAsType(source, R.id.separateView, "field 'separateView'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    // The separator is stored as a plain View, so no cast is done and any view type with this id
    // is accepted.
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
    target.txtViewDelFee = Utils.findRequiredViewAsType(source, R.id.txtViewDelFee, "field 'txtViewDelFee'", TextView.class);
    target.textViewOffer = Utils.findRequiredViewAsType(source, R.id.textViewOffer, "field 'textViewOffer'", TextView.class);
    target.shine = Utils.findRequiredViewAsType(source, R.id.shine, "field 'shine'", ImageView.class);
    target.imgTracking = Utils.findRequiredViewAsType(source, R.id.imgTracking, "field 'imgTracking'", ImageView.class);
    target.txtViewLiveTracking = Utils.findRequiredViewAsType(source, R.id.txtViewLiveTracking, "field 'txtViewLiveTracking'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantsBlockAllItemAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding lands here, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as spent before its fields are reset.
    this.target = null;

    // Each field is set back to null, so the holder keeps no reference to the row's views after
    // unbinding; code that reads these fields afterwards gets null.
    target.imgViewRestaurant = null;
    target.textViewOpenClosed = null;
    target.txtViewRestaurantName = null;
    target.txtViewOpenNow = null;
    target.txtRating = null;
    target.txtReview = null;
    target.txtViewCity = null;
    target.txtViewSubtitle = null;
    target.txtViewTagLine = null;
    target.txtViewOrderTime = null;
    target.txtViewMinOrder = null;
    target.btnOrderNow = null;
    target.txtCloseForOrdering = null;
    target.separateView = null;
    target.bottomLayout = null;
    target.separator = null;
    target.txtViewDelFee = null;
    target.textViewOffer = null;
    target.shine = null;
    target.imgTracking = null;
    target.txtViewLiveTracking = null;
  }
}
