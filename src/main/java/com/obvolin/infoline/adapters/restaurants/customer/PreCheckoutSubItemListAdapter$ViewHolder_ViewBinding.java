/*
 * Binds each view field of a PreCheckoutSubItemListAdapter.ViewHolder to the matching child of a
 * row view, and later clears those fields. The constructor looks up each id under the given source
 * view and stores the result on the holder. unbind releases the holder and nulls the same sixteen
 * fields, and it works only once per binding object.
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

public class PreCheckoutSubItemListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled in. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  public PreCheckoutSubItemListAdapter.ViewHolder target;

  /**
   * Runs on the UI thread. Each lookup must find a view of the stated type under source; the
   * quoted field name is only used to describe a failed lookup.
   */
  @UiThread
  public PreCheckoutSubItemListAdapter$ViewHolder_ViewBinding(
      PreCheckoutSubItemListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgViewProduct = Utils.findRequiredViewAsType(source, R.id.imgViewProduct, "field 'imgViewProduct'", ImageView.class);
    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    target.txtViewChange = Utils.findRequiredViewAsType(source, R.id.txtViewChange, "field 'txtViewChange'", TextView.class);
    target.imgViewVeg = Utils.findRequiredViewAsType(source, R.id.imgViewVeg, "field 'imgViewVeg'", ImageView.class);
    target.txtViewVeg = Utils.findRequiredViewAsType(source, R.id.txtViewVeg, "field 'txtViewVeg'", TextView.class);
    target.textViewMinus = Utils.findRequiredViewAsType(source, R.id.textViewMinus, "field 'textViewMinus'", TextView.class);
    target.txtViewAdd = Utils.findRequiredViewAsType(source, R.id.txtViewAdd, "field 'txtViewAdd'", TextView.class);
    target.textViewPlus = Utils.findRequiredViewAsType(source, R.id.textViewPlus, "field 'textViewPlus'", TextView.class);
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.addLayout, "field 'addLayout'", LinearLayout.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'textViewPrice'", TextView.class);
    target.textViewOffer = Utils.findRequiredViewAsType(source, R.id.textViewOffer, "field 'textViewOffer'", TextView.class);
    target.txtViewFinalPrice = Utils.findRequiredViewAsType(source, R.id.txtViewFinalPrice, "field 'txtViewFinalPrice'", TextView.class);
    // viewLine is bound as a plain View, so no type check is made for it.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.txtViewCustomiseName = Utils.findRequiredViewAsType(source, R.id.txtViewCustomiseName, "field 'txtViewCustomiseName'", TextView.class);
    target.txtViewCustomization = Utils.findRequiredViewAsType(source, R.id.txtViewCustomization, "field 'txtViewCustomization'", TextView.class);
    target.dish_status_tv = Utils.findRequiredViewAsType(source, R.id.dish_status_tv, "field 'dish_status_tv'", TextView.class);
  }

  /**
   * Because of CallSuper, any subclass overriding this must call it, so these fields still get
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    PreCheckoutSubItemListAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgViewProduct = null;
    target.txtViewTitle = null;
    target.txtViewChange = null;
    target.imgViewVeg = null;
    target.txtViewVeg = null;
    target.textViewMinus = null;
    target.txtViewAdd = null;
    target.textViewPlus = null;
    target.addLayout = null;
    target.textViewPrice = null;
    target.textViewOffer = null;
    target.txtViewFinalPrice = null;
    target.viewLine = null;
    target.txtViewCustomiseName = null;
    target.txtViewCustomization = null;
    target.dish_status_tv = null;
  }
}
