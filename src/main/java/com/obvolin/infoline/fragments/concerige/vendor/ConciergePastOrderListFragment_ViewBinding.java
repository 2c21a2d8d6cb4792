/*
 * Connects ConciergePastOrderListFragment's recyclerViewCurrentOrders field to its view and clears
 * it again. The constructor looks up the view by id and sets the field; unbind nulls the target
 * reference and the field so the fragment stops holding the view.
 */
package com.obvolin.infoline.fragments.concerige.vendor;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class ConciergePastOrderListFragment_ViewBinding implements Unbinder {
  public ConciergePastOrderListFragment target;

  @UiThread
  public ConciergePastOrderListFragment_ViewBinding(ConciergePastOrderListFragment target,
      View source) {
    this.target = target;

    // Throws if the layout has no recyclerViewCurrentOrders or the view is not a RecyclerView.
    target.recyclerViewCurrentOrders = Utils.findRequiredViewAsType(source, R.id.recyclerViewCurrentOrders, "field 'recyclerViewCurrentOrders'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConciergePastOrderListFragment target = this.target;
    // Nulling target first means a second unbind is reported with an exception rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewCurrentOrders = null;
  }
}
