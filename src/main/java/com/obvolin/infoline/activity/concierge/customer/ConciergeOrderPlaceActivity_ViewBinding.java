/*
 * Butter Knife binding for the order confirmation screen. The constructor fills five view fields
 * on the activity, and unbind() clears the same five.
 */
package com.obvolin.infoline.activity.concierge.customer;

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

/**
 * Keeps the target activity until unbind(), then drops it.
 */
public class ConciergeOrderPlaceActivity_ViewBinding implements Unbinder {
  public ConciergeOrderPlaceActivity target;

  @UiThread
  public ConciergeOrderPlaceActivity_ViewBinding(ConciergeOrderPlaceActivity target,
      View source) {
    this.target = target;

    // Each lookup is required and checked for type. A layout missing one of these ids fails at
    // bind time.
    target.imgViewTick = Utils.findRequiredViewAsType(source, R.id.imgViewTick, "field 'imgViewTick'", ImageView.class);
    target.txtViewOrderMsg = Utils.findRequiredViewAsType(source, R.id.txtViewOrderMsg, "field 'txtViewOrderMsg'", TextView.class);
    target.orderSummaryRecyclerView = Utils.findRequiredViewAsType(source, R.id.orderSummaryRecyclerView, "field 'orderSummaryRecyclerView'", RecyclerView.class);
    target.btnMyOrder = Utils.findRequiredViewAsType(source, R.id.btnMyOrder, "field 'btnMyOrder'", Button.class);
    target.imgViewCross = Utils.findRequiredViewAsType(source, R.id.imgViewCross, "field 'imgViewCross'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConciergeOrderPlaceActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same set as they were bound, so none keeps a reference to a
    // view.
    target.imgViewTick = null;
    target.txtViewOrderMsg = null;
    target.orderSummaryRecyclerView = null;
    target.btnMyOrder = null;
    target.imgViewCross = null;
  }
}
