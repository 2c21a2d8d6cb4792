/*
 * Connects the order-placed screen's five views to the public fields of OrderPlacedActivity. The
 * constructor finds each id under the given root view and checks its class. unbind() clears the
 * same fields and may run only once.
 */
package com.obvolin.infoline.activity.restaurant.customer;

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

public class OrderPlacedActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor; unbind() sets it to null, which marks the bindings as cleared.
   */
  public OrderPlacedActivity target;

  @UiThread
  public OrderPlacedActivity_ViewBinding(OrderPlacedActivity target, View source) {
    this.target = target;

    target.imgViewTick = Utils.findRequiredViewAsType(source, R.id.imgViewTick, "field 'imgViewTick'", ImageView.class);
    target.txtViewOrderMsg = Utils.findRequiredViewAsType(source, R.id.txtViewOrderMsg, "field 'txtViewOrderMsg'", TextView.class);
    target.orderSummaryRecyclerView = Utils.findRequiredViewAsType(source, R.id.orderSummaryRecyclerView, "field 'orderSummaryRecyclerView'", RecyclerView.class);
    target.btnMyOrder = Utils.findRequiredViewAsType(source, R.id.btnMyOrder, "field 'btnMyOrder'", Button.class);
    target.imgViewCross = Utils.findRequiredViewAsType(source, R.id.imgViewCross, "field 'imgViewCross'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPlacedActivity target = this.target;
    // Calling unbind() a second time reaches this check with null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the references here lets the views be collected while the activity object may
    // still be held elsewhere.
    target.imgViewTick = null;
    target.txtViewOrderMsg = null;
    target.orderSummaryRecyclerView = null;
    target.btnMyOrder = null;
    target.imgViewCross = null;
  }
}
