/*
 * Looks up the five views of an address row by id and assigns them to the row holder's fields: two
 * TextViews and three ImageViews. unbind later nulls the same five fields. The target reference is
 * dropped before the fields are cleared, so a repeated unbind throws IllegalStateException instead
 * of clearing twice.
 */
package com.obvolin.infoline.adapters.concierge.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class ChooseServiceAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ChooseServiceAddressAdapter.ViewHolder target;

  @UiThread
  public ChooseServiceAddressAdapter$ViewHolder_ViewBinding(ChooseServiceAddressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup here is required: a missing id or a view of the wrong type throws with the
    // field named in the message. So all five holder fields are set once this constructor returns.
    target.txtAddressType = Utils.findRequiredViewAsType(source, R.id.txtAddressType, "field 'txtAddressType'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtAddressSelectEdit = Utils.findRequiredViewAsType(source, R.id.txtAddressSelectEdit, "field 'txtAddressSelectEdit'", ImageView.class);
    target.txtAddressSelectCross = Utils.findRequiredViewAsType(source, R.id.txtAddressSelectCross, "field 'txtAddressSelectCross'", ImageView.class);
    target.imageViewAddressSelect = Utils.findRequiredViewAsType(source, R.id.imageViewAddressSelect, "field 'imageViewAddressSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseServiceAddressAdapter.ViewHolder target = this.target;
    // Catches a second unbind, because this.target is set to null on the line below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAddressType = null;
    target.txtAddress = null;
    target.txtAddressSelectEdit = null;
    target.txtAddressSelectCross = null;
    target.imageViewAddressSelect = null;
  }
}
