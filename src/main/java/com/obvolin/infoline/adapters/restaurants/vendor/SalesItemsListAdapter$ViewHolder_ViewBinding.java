/*
 * Binds the eight text views of a SalesItemsListAdapter row to the holder's fields, and nulls them
 * on unbind. ButterKnife.bind in the holder constructor creates the binding. A missing id, or a
 * view of another type, makes the constructor throw with the field named in the message. The row
 * layout and the holder's field list must therefore stay in step.
 */
package com.obvolin.infoline.adapters.restaurants.vendor;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class SalesItemsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SalesItemsListAdapter.ViewHolder target;

  @UiThread
  public SalesItemsListAdapter$ViewHolder_ViewBinding(SalesItemsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.orderIdTextView = Utils.findRequiredViewAsType(source, R.id.orderIdTextView, "field 'orderIdTextView'", TextView.class);
    target.textViewAmount = Utils.findRequiredViewAsType(source, R.id.textViewAmount, "field 'textViewAmount'", TextView.class);
    target.myEarningsTextView = Utils.findRequiredViewAsType(source, R.id.myEarningsTextView, "field 'myEarningsTextView'", TextView.class);
    target.discountTextView = Utils.findRequiredViewAsType(source, R.id.discountTextView, "field 'discountTextView'", TextView.class);
    target.daleelCommissionTextView = Utils.findRequiredViewAsType(source, R.id.daleelCommissionTextView, "field 'daleelCommissionTextView'", TextView.class);
    target.deliveryFeeTextView = Utils.findRequiredViewAsType(source, R.id.deliveryFeeTextView, "field 'deliveryFeeTextView'", TextView.class);
    target.taxesTextView = Utils.findRequiredViewAsType(source, R.id.taxesTextView, "field 'taxesTextView'", TextView.class);
    // discountCopun is the label that SalesItemsListAdapter sets to the discount caption, with the
    // promo code appended when one is present.
    target.discountCopun = Utils.findRequiredViewAsType(source, R.id.discountCopun, "field 'discountCopun'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so calling unbind a second time throws instead of
    // passing silently.
    SalesItemsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderIdTextView = null;
    target.textViewAmount = null;
    target.myEarningsTextView = null;
    target.discountTextView = null;
    target.daleelCommissionTextView = null;
    target.deliveryFeeTextView = null;
    target.taxesTextView = null;
    target.discountCopun = null;
  }
}
