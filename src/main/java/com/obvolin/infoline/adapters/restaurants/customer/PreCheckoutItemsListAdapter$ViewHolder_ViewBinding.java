/*
 * Looks up the twelve views of one pre-checkout row and stores them in the matching fields of a
 * PreCheckoutItemsListAdapter.ViewHolder, then sets those fields back to null on unbind. The
 * ViewHolder constructor creates it through ButterKnife.bind, so the fields are filled before any
 * listener in that constructor uses them. After the first unbind the target is gone and a second
 * unbind is rejected.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class PreCheckoutItemsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is non-null from construction until the first unbind.
   */
  private PreCheckoutItemsListAdapter.ViewHolder target;

  @UiThread
  public PreCheckoutItemsListAdapter$ViewHolder_ViewBinding(PreCheckoutItemsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches the inflated row for the id and casts the view to the given class.
    // ButterKnife's findRequiredViewAsType fails at once, with the quoted field name in its
    // message, if the id is absent or the view has another type.
    target.txtViewRestaurantName = Utils.findRequiredViewAsType(source, R.id.txtViewRestaurantName, "field 'txtViewRestaurantName'", TextView.class);
    target.recyclerViewSubItems = Utils.findRequiredViewAsType(source, R.id.recyclerViewSubItems, "field 'recyclerViewSubItems'", RecyclerView.class);
    target.txtViewSubTotal = Utils.findRequiredViewAsType(source, R.id.txtViewSubTotal, "field 'txtViewSubTotal'", TextView.class);
    target.txtViewDiscount = Utils.findRequiredViewAsType(source, R.id.txtViewDiscount, "field 'txtViewDiscount'", TextView.class);
    target.txtViewDeliveryFee = Utils.findRequiredViewAsType(source, R.id.txtViewDeliveryFee, "field 'txtViewDeliveryFee'", TextView.class);
    target.txtViewMunicipalityTax = Utils.findRequiredViewAsType(source, R.id.txtViewMunicipalityTax, "field 'txtViewMunicipalityTax'", TextView.class);
    target.textViewTotalAmount = Utils.findRequiredViewAsType(source, R.id.textViewTotalAmount, "field 'textViewTotalAmount'", TextView.class);
    target.textViewMinOrderAmount = Utils.findRequiredViewAsType(source, R.id.textViewMinOrderAmount, "field 'textViewMinOrderAmount'", TextView.class);
    target.btnAddMoreItems = Utils.findRequiredViewAsType(source, R.id.btnAddMoreItems, "field 'btnAddMoreItems'", Button.class);
    target.excludeAmount_tv = Utils.findRequiredViewAsType(source, R.id.excludeAmount_tv, "field 'excludeAmount_tv'", TextView.class);
    target.checkout_shine = Utils.findRequiredViewAsType(source, R.id.checkout_shine, "field 'checkout_shine'", ImageView.class);
    target.tax_info_iv = Utils.findRequiredViewAsType(source, R.id.tax_info_iv, "field 'tax_info_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreCheckoutItemsListAdapter.ViewHolder target = this.target;
    // Makes unbind a one-time call: a second call finds the target already nulled and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so the binding no longer holds the holder
    // even while the fields below are being reset.
    this.target = null;

    target.txtViewRestaurantName = null;
    target.recyclerViewSubItems = null;
    target.txtViewSubTotal = null;
    target.txtViewDiscount = null;
    target.txtViewDeliveryFee = null;
    target.txtViewMunicipalityTax = null;
    target.textViewTotalAmount = null;
    target.textViewMinOrderAmount = null;
    target.btnAddMoreItems = null;
    target.excludeAmount_tv = null;
    target.checkout_shine = null;
    target.tax_info_iv = null;
  }
}
