/*
 * Wires the single add-address text view of the address list's footer row from the inflated row
 * view into its holder, and clears it again on unbind; the binding keeps its holder only until
 * unbind runs once.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class ChooseAddressAdapter$ViewHolderFooter_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; set in the constructor and nulled by unbind, so null
   * here means the views are already released.
   */
  public ChooseAddressAdapter.ViewHolderFooter target;

  @UiThread
  public ChooseAddressAdapter$ViewHolderFooter_ViewBinding(ChooseAddressAdapter.ViewHolderFooter target,
      View source) {
    this.target = target;

    // Looks the view up by id under the row view and casts it to TextView; ButterKnife throws if
    // the layout lacks that id, so a renamed id fails as soon as the row is created.
    target.txtAddAddress = Utils.findRequiredViewAsType(source, R.id.txtAddAddress, "field 'txtAddAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAddressAdapter.ViewHolderFooter target = this.target;
    // Guards against a second unbind call, since the reference is cleared right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAddAddress = null;
  }
}
