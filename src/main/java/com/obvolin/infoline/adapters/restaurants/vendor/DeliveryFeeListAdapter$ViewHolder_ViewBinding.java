/*
 * Sets radioBtnDeliveryFee on a DeliveryFeeListAdapter$ViewHolder from the row view by id, and
 * clears it again in unbind(), which throws if called a second time.
 */
package com.obvolin.infoline.adapters.restaurants.vendor;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class DeliveryFeeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DeliveryFeeListAdapter$ViewHolder target;

  @UiThread
  public DeliveryFeeListAdapter$ViewHolder_ViewBinding(DeliveryFeeListAdapter$ViewHolder target,
      View source) {
    this.target = target;

    // Throws an exception naming the field when the id is missing or the view is not an
    // AppCompatRadioButton.
    target.radioBtnDeliveryFee = Utils.findRequiredViewAsType(source, R.id.radioBtnDeliveryFee, "field 'radioBtnDeliveryFee'", AppCompatRadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryFeeListAdapter$ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioBtnDeliveryFee = null;
  }
}
