/*
 * Connects the view fields of a dish row's ViewHolder to the child views of its row, and later
 * disconnects them. The constructor looks up each view in source by resource id and casts it to
 * the field's type; Utils.findRequiredViewAsType throws an exception naming the field when a view
 * is absent or of another type. unbind drops the held target and nulls every field, so it can run
 * only once per binding.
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

public class RestaurantSubDishNoParentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it becomes null after unbind, which is how a second unbind
   * is detected.
   */
  public RestaurantSubDishNoParentAdapter.ViewHolder target;

  @UiThread
  public RestaurantSubDishNoParentAdapter$ViewHolder_ViewBinding(
      RestaurantSubDishNoParentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every one of these ids must be present in the row view passed as source, or construction
    // stops at the first one missing.
    target.imgViewProduct = Utils.findRequiredViewAsType(source, R.id.imgViewProduct, "field 'imgViewProduct'", ImageView.class);
    target.txtViewProductName = Utils.findRequiredViewAsType(source, R.id.txtViewProductName, "field 'txtViewProductName'", TextView.class);
    target.imgViewVeg = Utils.findRequiredViewAsType(source, R.id.imgViewVeg, "field 'imgViewVeg'", ImageView.class);
    target.txtViewVeg = Utils.findRequiredViewAsType(source, R.id.txtViewVeg, "field 'txtViewVeg'", TextView.class);
    target.txtViewAdd = Utils.findRequiredViewAsType(source, R.id.txtViewAdd, "field 'txtViewAdd'", TextView.class);
    target.textViewPlus = Utils.findRequiredViewAsType(source, R.id.textViewPlus, "field 'textViewPlus'", TextView.class);
    target.txtViewPrice = Utils.findRequiredViewAsType(source, R.id.txtViewPrice, "field 'txtViewPrice'", TextView.class);
    target.txtViewCustomization = Utils.findRequiredViewAsType(source, R.id.txtViewCustomization, "field 'txtViewCustomization'", TextView.class);
    target.txtViewOfferPrice = Utils.findRequiredViewAsType(source, R.id.txtViewOfferPrice, "field 'txtViewOfferPrice'", TextView.class);
    target.textViewMinus = Utils.findRequiredViewAsType(source, R.id.textViewMinus, "field 'textViewMinus'", TextView.class);
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.addLayout, "field 'addLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before clearing the field lets the method drop its own reference
    // and still null the holder's views; a repeated call finds null and throws.
    RestaurantSubDishNoParentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgViewProduct = null;
    target.txtViewProductName = null;
    target.imgViewVeg = null;
    target.txtViewVeg = null;
    target.txtViewAdd = null;
    target.textViewPlus = null;
    target.txtViewPrice = null;
    target.txtViewCustomization = null;
    target.txtViewOfferPrice = null;
    target.textViewMinus = null;
    target.addLayout = null;
  }
}
