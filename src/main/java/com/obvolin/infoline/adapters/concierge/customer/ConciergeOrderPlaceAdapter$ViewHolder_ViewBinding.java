/*
 * Fills the five TextView fields of ConciergeOrderPlaceAdapter.ViewHolder from its row view when
 * ButterKnife.bind runs in the holder's constructor, and clears them again on unbind. Binding must
 * come before unbind, and a second unbind throws.
 */
package com.obvolin.infoline.adapters.concierge.customer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class ConciergeOrderPlaceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills. unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  public ConciergeOrderPlaceAdapter.ViewHolder target;

  @UiThread
  public ConciergeOrderPlaceAdapter$ViewHolder_ViewBinding(ConciergeOrderPlaceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches the row for the id, checks the view is a TextView, and throws with the
    // quoted field description if it is missing, so a layout lacking one of these ids fails when
    // the holder is built rather than later.
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.serviceName, "field 'serviceName'", TextView.class);
    target.txtViewOrderStatus = Utils.findRequiredViewAsType(source, R.id.txtViewOrderStatus, "field 'txtViewOrderStatus'", TextView.class);
    target.txtViewOrderNumber = Utils.findRequiredViewAsType(source, R.id.txtViewOrderNumber, "field 'txtViewOrderNumber'", TextView.class);
    target.txtViewOrderDateTime = Utils.findRequiredViewAsType(source, R.id.txtViewOrderDateTime, "field 'txtViewOrderDateTime'", TextView.class);
    target.txtViewOrderPrice = Utils.findRequiredViewAsType(source, R.id.txtViewOrderPrice, "field 'txtViewOrderPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and then clears the reference before nulling the views, so the holder stops keeping
    // the row's views and any further call reaches the exception.
    ConciergeOrderPlaceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceName = null;
    target.txtViewOrderStatus = null;
    target.txtViewOrderNumber = null;
    target.txtViewOrderDateTime = null;
    target.txtViewOrderPrice = null;
  }
}
