/*
 * Connects ConciergeAllOrderFragment's recyclerViewCurrentOrders field to its view and clears it
 * again. The constructor looks the view up in the inflated layout and sets the field; unbind nulls
 * both the target reference and the field.
 */
package com.obvolin.infoline.fragments.concerige.vendor;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class ConciergeAllOrderFragment_ViewBinding implements Unbinder {
  public ConciergeAllOrderFragment target;

  @UiThread
  public ConciergeAllOrderFragment_ViewBinding(ConciergeAllOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout has no view with this id or the view is not a
    // RecyclerView.
    target.recyclerViewCurrentOrders = Utils.findRequiredViewAsType(source, R.id.recyclerViewCurrentOrders, "field 'recyclerViewCurrentOrders'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConciergeAllOrderFragment target = this.target;
    // Nulling target first makes a second unbind call throw instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewCurrentOrders = null;
  }
}
