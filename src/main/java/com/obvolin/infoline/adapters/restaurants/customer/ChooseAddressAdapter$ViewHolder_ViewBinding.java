/*
 * Connects the six views of one saved-address row to the matching ViewHolder fields, looking each
 * up by id in the row view when the holder is built. unbind releases them all so the holder no
 * longer keeps the row's views. Construction must come first, and unbind works only once. Each
 * lookup is required, so every id must exist in the row layout, and the declared types must match.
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

public class ChooseAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; a null value marks the binding as spent.
   */
  public ChooseAddressAdapter.ViewHolder target;

  @UiThread
  public ChooseAddressAdapter$ViewHolder_ViewBinding(ChooseAddressAdapter.ViewHolder target, View source) {
    this.target = target;

    // The edit, cross and select icons are bound as ImageView despite their txt prefixes, so the
    // layout must use image views for those ids or the cast fails.
    target.txtAddressType = Utils.findRequiredViewAsType(source, R.id.txtAddressType, "field 'txtAddressType'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtAddressSelectEdit = Utils.findRequiredViewAsType(source, R.id.txtAddressSelectEdit, "field 'txtAddressSelectEdit'", ImageView.class);
    target.txtAddressSelectCross = Utils.findRequiredViewAsType(source, R.id.txtAddressSelectCross, "field 'txtAddressSelectCross'", ImageView.class);
    target.imageViewAddressSelect = Utils.findRequiredViewAsType(source, R.id.imageViewAddressSelect, "field 'imageViewAddressSelect'", ImageView.class);
    target.delete_address_iv = Utils.findRequiredViewAsType(source, R.id.delete_address_iv, "field 'delete_address_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAddressAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing, because the target reference has
    // already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAddressType = null;
    target.txtAddress = null;
    target.txtAddressSelectEdit = null;
    target.txtAddressSelectCross = null;
    target.imageViewAddressSelect = null;
    target.delete_address_iv = null;
  }
}
