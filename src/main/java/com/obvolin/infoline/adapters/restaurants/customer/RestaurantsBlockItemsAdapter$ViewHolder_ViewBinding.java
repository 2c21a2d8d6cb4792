/*
 * Wires a RestaurantsBlockItemsAdapter.ViewHolder to its row layout. The constructor looks up each
 * child view by resource id inside the inflated row and stores it in the matching holder field,
 * and unbind later releases those fields. ButterKnife.bind finds this class by the holder's binary
 * name with "_ViewBinding" appended, so the class name has to keep exactly that form. The target
 * field serves as the bound or cleared flag for both methods.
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

public class RestaurantsBlockItemsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets this to null, which marks the binding as cleared.
   */
  public RestaurantsBlockItemsAdapter.ViewHolder target;

  @UiThread
  public RestaurantsBlockItemsAdapter$ViewHolder_ViewBinding(RestaurantsBlockItemsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class, and the quoted field description goes into the message. A layout missing any of these
    // ids therefore fails when the holder is built rather than on first use.
    target.textViewRestaurantName = Utils.findRequiredViewAsType(source, R.id.textViewRestaurentName, "field 'textViewRestaurantName'", TextView.class);
    target.textViewRestaurantSubName = Utils.findRequiredViewAsType(source, R.id.textViewRestaurentSubName, "field 'textViewRestaurantSubName'", TextView.class);
    target.imageViewRestaurant = Utils.findRequiredViewAsType(source, R.id.imageViewRestaurent, "field 'imageViewRestaurant'", RoundedImageView.class);
    target.textViewRestaurantNameTwo = Utils.findRequiredViewAsType(source, R.id.textViewRestaurentNameTwo, "field 'textViewRestaurantNameTwo'", TextView.class);
    target.textViewRestaurantSubNameTwo = Utils.findRequiredViewAsType(source, R.id.textViewRestaurentSubNameTwo, "field 'textViewRestaurantSubNameTwo'", TextView.class);
    target.imageViewRestaurantTwo = Utils.findRequiredViewAsType(source, R.id.imageViewRestaurentTwo, "field 'imageViewRestaurantTwo'", RoundedImageView.class);
    target.linearLayOne = Utils.findRequiredViewAsType(source, R.id.linearLayOne, "field 'linearLayOne'", LinearLayout.class);
    target.linearLayTwo = Utils.findRequiredViewAsType(source, R.id.linearLayTwo, "field 'linearLayTwo'", LinearLayout.class);
    // The spacer fields are declared as plain View, so the untyped lookup is enough for them.
    target.viewSpace = Utils.findRequiredView(source, R.id.viewSpace, "field 'viewSpace'");
    target.viewSpaceTwo = Utils.findRequiredView(source, R.id.viewSpaceTwo, "field 'viewSpaceTwo'");
    target.textViewOpenClosed = Utils.findRequiredViewAsType(source, R.id.textViewOpenClosed, "field 'textViewOpenClosed'", TextView.class);
    target.textViewOffer = Utils.findRequiredViewAsType(source, R.id.textViewOffer, "field 'textViewOffer'", TextView.class);
    target.isVegImageView = Utils.findRequiredViewAsType(source, R.id.isVegImageView, "field 'isVegImageView'", ImageView.class);
    target.shine = Utils.findRequiredViewAsType(source, R.id.shine, "field 'shine'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantsBlockItemsAdapter.ViewHolder target = this.target;
    // The field is read into a local and nulled before the holder is cleared. A second unbind call
    // therefore hits this exception instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewRestaurantName = null;
    target.textViewRestaurantSubName = null;
    target.imageViewRestaurant = null;
    target.textViewRestaurantNameTwo = null;
    target.textViewRestaurantSubNameTwo = null;
    target.imageViewRestaurantTwo = null;
    target.linearLayOne = null;
    target.linearLayTwo = null;
    target.viewSpace = null;
    target.viewSpaceTwo = null;
    target.textViewOpenClosed = null;
    target.textViewOffer = null;
    target.isVegImageView = null;
    target.shine = null;
  }
}
