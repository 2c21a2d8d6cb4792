/*
 * Looks up each view of a checkout sub-item row inside the given source view and stores it in the
 * matching field of the row holder, and unbind sets those fields back to null. The constructor
 * does every lookup at once through ButterKnife's required-view helpers, so a layout missing one
 * of these IDs fails during construction rather than when the field is first used. The target
 * reference shows whether the binding still holds views, and a binding can be unbound only once.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;
import com.obvolin.infoline.roundviewimage.RoundedImageView;

public class CheckoutSubItemListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call, which uses null here as its
   * already-cleared marker.
   */
  public CheckoutSubItemListAdapter.ViewHolder target;

  @UiThread
  public CheckoutSubItemListAdapter$ViewHolder_ViewBinding(CheckoutSubItemListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgViewProduct = Utils.findRequiredViewAsType(source, R.id.imgViewProduct, "field 'imgViewProduct'", RoundedImageView.class);
    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    target.txtViewChange = Utils.findRequiredViewAsType(source, R.id.txtViewChange, "field 'txtViewChange'", TextView.class);
    target.imgViewVeg = Utils.findRequiredViewAsType(source, R.id.imgViewVeg, "field 'imgViewVeg'", ImageView.class);
    target.txtViewVeg = Utils.findRequiredViewAsType(source, R.id.txtViewVeg, "field 'txtViewVeg'", TextView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'textViewPrice'", TextView.class);
    target.textViewOffer = Utils.findRequiredViewAsType(source, R.id.textViewOffer, "field 'textViewOffer'", TextView.class);
    target.txtViewFinalPrice = Utils.findRequiredViewAsType(source, R.id.txtViewFinalPrice, "field 'txtViewFinalPrice'", TextView.class);
    // viewLine is the only lookup without a type check, since the holder declares it as a plain
    // View.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.txtViewCustomiseName = Utils.findRequiredViewAsType(source, R.id.txtViewCustomiseName, "field 'txtViewCustomiseName'", TextView.class);
    target.txtViewCustomization = Utils.findRequiredViewAsType(source, R.id.txtViewCustomization, "field 'txtViewCustomization'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutSubItemListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call fails at the check above.
    this.target = null;

    target.imgViewProduct = null;
    target.txtViewTitle = null;
    target.txtViewChange = null;
    target.imgViewVeg = null;
    target.txtViewVeg = null;
    target.textViewPrice = null;
    target.textViewOffer = null;
    target.txtViewFinalPrice = null;
    target.viewLine = null;
    target.txtViewCustomiseName = null;
    target.txtViewCustomization = null;
  }
}
