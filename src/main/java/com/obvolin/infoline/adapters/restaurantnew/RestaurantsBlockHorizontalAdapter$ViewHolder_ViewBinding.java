/*
 * Copies each view of a restaurant row into the matching public field of
 * RestaurantsBlockHorizontalAdapter.ViewHolder and clears those fields again on unbind. The
 * constructor looks up every id in the given source view and stores the result straight into the
 * holder. unbind then sets each field back to null. The two calls must come in that order:
 * construct once, unbind once, since a second unbind throws.
 */
package com.obvolin.infoline.adapters.restaurantnew;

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
 * Binding object that links one ViewHolder to its row views; it keeps a reference to the holder
 * only until unbind.
 */
public class RestaurantsBlockHorizontalAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; null after unbind, which is how a repeated unbind is
   * detected.
   */
  public RestaurantsBlockHorizontalAdapter.ViewHolder target;

  /**
   * The string passed with each lookup names the holder field, so a missing view or a view of the
   * wrong type fails with a message that points at that field.
   */
  @UiThread
  public RestaurantsBlockHorizontalAdapter$ViewHolder_ViewBinding(
      RestaurantsBlockHorizontalAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgViewRestaurant = Utils.findRequiredViewAsType(source, R.id.imgViewRestaurant, "field 'imgViewRestaurant'", RoundedImageView.class);
    target.textViewOpenClosed = Utils.findRequiredViewAsType(source, R.id.textViewOpenClosed, "field 'textViewOpenClosed'", TextView.class);
    target.txtViewRestaurantName = Utils.findRequiredViewAsType(source, R.id.txtViewRestaurantName, "field 'txtViewRestaurantName'", TextView.class);
    target.txtRating = Utils.findRequiredViewAsType(source, R.id.txtRating, "field 'txtRating'", TextView.class);
    target.txtReview = Utils.findRequiredViewAsType(source, R.id.txtReview, "field 'txtReview'", TextView.class);
    target.txtViewCity = Utils.findRequiredViewAsType(source, R.id.txtViewCity, "field 'txtViewCity'", TextView.class);
    target.txtViewSubtitle = Utils.findRequiredViewAsType(source, R.id.txtViewSubtitle, "field 'txtViewSubtitle'", TextView.class);
    target.txtViewTagLine = Utils.findRequiredViewAsType(source, R.id.txtViewTagLine, "field 'txtViewTagLine'", TextView.class);
    target.txtViewOrderTime = Utils.findRequiredViewAsType(source, R.id.txtViewOrderTime, "field 'txtViewOrderTime'", TextView.class);
    target.txtViewMinOrder = Utils.findRequiredViewAsType(source, R.id.txtViewMinOrder, "field 'txtViewMinOrder'", TextView.class);
    target.separateView = Utils.findRequiredViewAsType(source, R.id.separateView, "field 'separateView'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    // separator is declared as a plain View, so it is looked up without a type check or cast.
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
    target.txtViewDelFee = Utils.findRequiredViewAsType(source, R.id.txtViewDelFee, "field 'txtViewDelFee'", TextView.class);
    target.textViewOffer = Utils.findRequiredViewAsType(source, R.id.textViewOffer, "field 'textViewOffer'", TextView.class);
    // The shine field is bound from the id horizental_shine, not from an id of the same name.
    target.shine = Utils.findRequiredViewAsType(source, R.id.horizental_shine, "field 'shine'", ImageView.class);
    target.txtViewLiveTracking = Utils.findRequiredViewAsType(source, R.id.txtViewLiveTracking, "field 'txtViewLiveTracking'", TextView.class);
    target.imgTracking = Utils.findRequiredViewAsType(source, R.id.imgTracking, "field 'imgTracking'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantsBlockHorizontalAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, so any later unbind fails at the check above.
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder no longer keeps the row's
    // views.
    target.imgViewRestaurant = null;
    target.textViewOpenClosed = null;
    target.txtViewRestaurantName = null;
    target.txtRating = null;
    target.txtReview = null;
    target.txtViewCity = null;
    target.txtViewSubtitle = null;
    target.txtViewTagLine = null;
    target.txtViewOrderTime = null;
    target.txtViewMinOrder = null;
    target.separateView = null;
    target.bottomLayout = null;
    target.separator = null;
    target.txtViewDelFee = null;
    target.textViewOffer = null;
    target.shine = null;
    target.txtViewLiveTracking = null;
    target.imgTracking = null;
  }
}
