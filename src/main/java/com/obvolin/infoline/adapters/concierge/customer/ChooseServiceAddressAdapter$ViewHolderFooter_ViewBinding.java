/*
 * Connects the add-address row's holder to its text view through ButterKnife and clears that
 * reference in unbind. unbind works only once: a second call finds the target already nulled and
 * throws IllegalStateException.
 */
package com.obvolin.infoline.adapters.concierge.customer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class ChooseServiceAddressAdapter$ViewHolderFooter_ViewBinding implements Unbinder {
  public ChooseServiceAddressAdapter.ViewHolderFooter target;

  @UiThread
  public ChooseServiceAddressAdapter$ViewHolderFooter_ViewBinding(
      ChooseServiceAddressAdapter.ViewHolderFooter target, View source) {
    this.target = target;

    // A required lookup: if the layout lacks txtAddAddress, or that view is not a TextView, it
    // throws with an error naming the field.
    target.txtAddAddress = Utils.findRequiredViewAsType(source, R.id.txtAddAddress, "field 'txtAddAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseServiceAddressAdapter.ViewHolderFooter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAddAddress = null;
  }
}
