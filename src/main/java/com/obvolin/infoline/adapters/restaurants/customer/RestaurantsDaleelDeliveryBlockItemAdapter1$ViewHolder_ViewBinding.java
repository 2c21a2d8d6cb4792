/*
 * Connects the view fields of the delivery-block adapter's ViewHolder to the views inside one
 * inflated row, and disconnects them again. The constructor finds each view by resource id under
 * the given source view and stores it in the matching holder field. unbind() sets those same
 * fields to null and drops the holder reference. After that a second unbind() fails, so each
 * binding can be released only once.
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

/**
 * Implements ButterKnife's Unbinder so the owner can release the row's views through a single
 * call.
 */
public class RestaurantsDaleelDeliveryBlockItemAdapter1$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value is how unbind() detects that the
   * bindings were already cleared.
   */
  public RestaurantsDaleelDeliveryBlockItemAdapter1.ViewHolder target;

  /**
   * Runs on the UI thread after the row layout is inflated. findRequiredViewAsType throws if an id
   * is absent from source or the view has another type, so the layout must contain every id listed
   * here.
   */
  @UiThread
  public RestaurantsDaleelDeliveryBlockItemAdapter1$ViewHolder_ViewBinding(RestaurantsDaleelDeliveryBlockItemAdapter1.ViewHolder target,
      View source) {
    this.target = target;

    // The resource id and the field name are spelled differently; the quoted string is only the
    // field description used in the error message when the lookup fails.
    target.textViewRestaurantName = Utils.findRequiredViewAsType(source, R.id.textViewRestaurentName, "field 'textViewRestaurantName'", TextView.class);
    target.txtViewLiveTracking = Utils.findRequiredViewAsType(source, R.id.txtViewLiveTracking, "field 'txtViewLiveTracking'", TextView.class);
    target.textViewRestaurantSubName = Utils.findRequiredViewAsType(source, R.id.textViewRestaurentSubName, "field 'textViewRestaurantSubName'", TextView.class);
    target.imageViewRestaurant = Utils.findRequiredViewAsType(source, R.id.imageViewRestaurent, "field 'imageViewRestaurant'", RoundedImageView.class);
    target.textViewRestaurantNameTwo = Utils.findRequiredViewAsType(source, R.id.textViewRestaurentNameTwo, "field 'textViewRestaurantNameTwo'", TextView.class);
    target.textViewRestaurantSubNameTwo = Utils.findRequiredViewAsType(source, R.id.textViewRestaurentSubNameTwo, "field 'textViewRestaurantSubNameTwo'", TextView.class);
    target.txtViewLiveTrackingTwo = Utils.findRequiredViewAsType(source, R.id.txtViewLiveTrackingTwo, "field 'txtViewLiveTrackingTwo'", TextView.class);
    target.imageViewRestaurantTwo = Utils.findRequiredViewAsType(source, R.id.imageViewRestaurentTwo, "field 'imageViewRestaurantTwo'", RoundedImageView.class);
    target.linearLayOne = Utils.findRequiredViewAsType(source, R.id.linearLayOne, "field 'linearLayOne'", LinearLayout.class);
    target.linearLayTwo = Utils.findRequiredViewAsType(source, R.id.linearLayTwo, "field 'linearLayTwo'", LinearLayout.class);
    // findRequiredView is used without a type argument because viewSpaceTwo is declared as a plain
    // View, so no cast is needed.
    target.viewSpaceTwo = Utils.findRequiredView(source, R.id.viewSpaceTwo, "field 'viewSpaceTwo'");
    target.textViewOpenClosed = Utils.findRequiredViewAsType(source, R.id.textViewOpenClosed, "field 'textViewOpenClosed'", TextView.class);
    target.textViewOpenClosedtwo = Utils.findRequiredViewAsType(source, R.id.textViewOpenClosedtwo, "field 'textViewOpenClosedtwo'", TextView.class);
    target.textViewOffer = Utils.findRequiredViewAsType(source, R.id.textViewOffer, "field 'textViewOffer'", TextView.class);
    target.isVegImageView = Utils.findRequiredViewAsType(source, R.id.isVegImageView, "field 'isVegImageView'", ImageView.class);
    target.textViewOfferTwo = Utils.findRequiredViewAsType(source, R.id.textViewOfferTwo, "field 'textViewOfferTwo'", TextView.class);
    target.isVegImageViewTwo = Utils.findRequiredViewAsType(source, R.id.isVegImageViewTwo, "field 'isVegImageViewTwo'", ImageView.class);
    target.txtDelTime = Utils.findRequiredViewAsType(source, R.id.txtDelTime, "field 'txtDelTime'", TextView.class);
    target.txtMinOrdr = Utils.findRequiredViewAsType(source, R.id.txtMinOrdr, "field 'txtMinOrdr'", TextView.class);
    target.txtDelFee = Utils.findRequiredViewAsType(source, R.id.txtDelFee, "field 'txtDelFee'", TextView.class);
    target.separateView = Utils.findRequiredViewAsType(source, R.id.separateView, "field 'separateView'", LinearLayout.class);
    target.txtDelTimeTwo = Utils.findRequiredViewAsType(source, R.id.txtDelTimeTwo, "field 'txtDelTimeTwo'", TextView.class);
    target.txtMinOrdrTwo = Utils.findRequiredViewAsType(source, R.id.txtMinOrdrTwo, "field 'txtMinOrdrTwo'", TextView.class);
    target.txtDelFeeTwo = Utils.findRequiredViewAsType(source, R.id.txtDelFeeTwo, "field 'txtDelFeeTwo'", TextView.class);
  }

  /**
   * Subclasses that override this must call super, because only this method clears the holder's
   * fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local first so that this.target can be nulled before the fields
    // are cleared.
    RestaurantsDaleelDeliveryBlockItemAdapter1.ViewHolder target = this.target;
    // This check fires on a second call, since the first call left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder no longer keeps the row's
    // views alive after unbinding.
    target.textViewRestaurantName = null;
    target.txtViewLiveTracking = null;
    target.textViewRestaurantSubName = null;
    target.imageViewRestaurant = null;
    target.textViewRestaurantNameTwo = null;
    target.textViewRestaurantSubNameTwo = null;
    target.txtViewLiveTrackingTwo = null;
    target.imageViewRestaurantTwo = null;
    target.linearLayOne = null;
    target.linearLayTwo = null;
    target.viewSpaceTwo = null;
    target.textViewOpenClosed = null;
    target.textViewOpenClosedtwo = null;
    target.textViewOffer = null;
    target.isVegImageView = null;
    target.textViewOfferTwo = null;
    target.isVegImageViewTwo = null;
    target.txtDelTime = null;
    target.txtMinOrdr = null;
    target.txtDelFee = null;
    target.separateView = null;
    target.txtDelTimeTwo = null;
    target.txtMinOrdrTwo = null;
    target.txtDelFeeTwo = null;
  }
}
