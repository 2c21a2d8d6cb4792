/*
 * Connects a ConciergeBlockItemsAdapter.ViewHolder to the views of one inflated row. The
 * constructor looks up each id under the source view and stores the cast result in the matching
 * public holder field, and unbind later nulls those same fields. The two groups of four views
 * match the holder's first and second layout blocks, so every field the adapter touches in
 * onBindViewHolder is set here first.
 */
package com.obvolin.infoline.adapters.concierge.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class ConciergeBlockItemsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null so that a second unbind call can
   * be detected.
   */
  public ConciergeBlockItemsAdapter.ViewHolder target;

  @UiThread
  public ConciergeBlockItemsAdapter$ViewHolder_ViewBinding(
      ConciergeBlockItemsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type, so the row layout must contain all eight ids.
    target.linearLayOne =
        Utils.findRequiredViewAsType(source, R.id.linearLayOne, "field 'linearLayOne'", LinearLayout.class);
    target.imageViewRestaurant =
        Utils.findRequiredViewAsType(source, R.id.imageViewRestaurent, "field 'imageViewRestaurant'", ImageView.class);
    target.textViewRestaurantName =
        Utils.findRequiredViewAsType(source, R.id.textViewRestaurentName, "field 'textViewRestaurantName'", TextView.class);
    target.textViewRestaurantSubName =
        Utils.findRequiredViewAsType(source, R.id.textViewRestaurentSubName, "field 'textViewRestaurantSubName'", TextView.class);
    target.linearLayTwo =
        Utils.findRequiredViewAsType(source, R.id.linearLayTwo, "field 'linearLayTwo'", LinearLayout.class);
    target.imageViewRestaurantTwo =
        Utils.findRequiredViewAsType(source, R.id.imageViewRestaurentTwo, "field 'imageViewRestaurantTwo'", ImageView.class);
    target.textViewRestaurantNameTwo =
        Utils.findRequiredViewAsType(source, R.id.textViewRestaurentNameTwo, "field 'textViewRestaurantNameTwo'", TextView.class);
    target.textViewRestaurantSubNameTwo =
        Utils.findRequiredViewAsType(source, R.id.textViewRestaurentSubNameTwo, "field 'textViewRestaurantSubNameTwo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConciergeBlockItemsAdapter.ViewHolder target = this.target;
    // A repeated call throws here instead of clearing an already detached holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayOne = null;
    target.imageViewRestaurant = null;
    target.textViewRestaurantName = null;
    target.textViewRestaurantSubName = null;
    target.linearLayTwo = null;
    target.imageViewRestaurantTwo = null;
    target.textViewRestaurantNameTwo = null;
    target.textViewRestaurantSubNameTwo = null;
  }
}
