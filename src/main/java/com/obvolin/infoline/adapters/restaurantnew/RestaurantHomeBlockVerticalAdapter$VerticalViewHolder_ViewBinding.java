/*
 * Wires each view field of the vertical restaurant row holder to its child view in the inflated
 * row, and clears those fields again on unbind. The constructor looks up every id under the given
 * source view, checking its type, and keeps the holder so that unbind can null the same fields
 * later. Unbind works once per binding, because it clears the stored holder and a second call
 * finds it null.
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

public class RestaurantHomeBlockVerticalAdapter$VerticalViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private RestaurantHomeBlockVerticalAdapter.VerticalViewHolder target;

  @UiThread
  public RestaurantHomeBlockVerticalAdapter$VerticalViewHolder_ViewBinding(
      RestaurantHomeBlockVerticalAdapter.VerticalViewHolder target, View source) {
    // Each lookup below fails with an exception if the id is absent under source or the view has
    // another type, and the quoted text names the field in that error.
    this.target = target;

    // The id keeps the layout's own spelling, imgView_verical_Restaurant, so it must match the
    // layout file exactly.
    target.imgViewRestaurant = Utils.findRequiredViewAsType(source, R.id.imgView_verical_Restaurant, "field 'imgViewRestaurant'", RoundedImageView.class);
    target.textViewOpenClosed = Utils.findRequiredViewAsType(source, R.id.textViewOpenClosed, "field 'textViewOpenClosed'", TextView.class);
    target.txtViewRestaurantName = Utils.findRequiredViewAsType(source, R.id.txtViewRestaurantName, "field 'txtViewRestaurantName'", TextView.class);
    target.txtRating = Utils.findRequiredViewAsType(source, R.id.txtRating, "field 'txtRating'", TextView.class);
    target.txtReview = Utils.findRequiredViewAsType(source, R.id.txtReview, "field 'txtReview'", TextView.class);
    target.txtViewCity = Utils.findRequiredViewAsType(source, R.id.txtViewCity, "field 'txtViewCity'", TextView.class);
    target.txtViewSubtitle = Utils.findRequiredViewAsType(source, R.id.txtViewSubtitle, "field 'txtViewSubtitle'", TextView.class);
    target.txtViewTagLine = Utils.findRequiredViewAsType(source, R.id.txtViewTagLine, "field 'txtViewTagLine'", TextView.class);
    target.txtViewOrderTime = Utils.findRequiredViewAsType(source, R.id.txtViewOrderTime, "field 'txtViewOrderTime'", TextView.class);
    target.txtViewMinOrder = Utils.findRequiredViewAsType(source, R.id.txtViewMinOrder, "field 'txtViewMinOrder'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    // A plain View is looked up with no type check, since the separator field is declared as View.
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
    target.txtViewDelFee = Utils.findRequiredViewAsType(source, R.id.txtViewDelFee, "field 'txtViewDelFee'", TextView.class);
    target.textViewOffer = Utils.findRequiredViewAsType(source, R.id.textViewOffer, "field 'textViewOffer'", TextView.class);
    // The shine field is filled from the vertical_shine id, whose name differs from the field's.
    target.shine = Utils.findRequiredViewAsType(source, R.id.vertical_shine, "field 'shine'", ImageView.class);
    target.txtViewLiveTracking = Utils.findRequiredViewAsType(source, R.id.txtViewLiveTracking, "field 'txtViewLiveTracking'", TextView.class);
    target.imgTracking = Utils.findRequiredViewAsType(source, R.id.imgTracking, "field 'imgTracking'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantHomeBlockVerticalAdapter.VerticalViewHolder target = this.target;
    // A second unbind on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind stops at the check above.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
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
    target.bottomLayout = null;
    target.separator = null;
    target.txtViewDelFee = null;
    target.textViewOffer = null;
    target.shine = null;
    target.txtViewLiveTracking = null;
    target.imgTracking = null;
  }
}
