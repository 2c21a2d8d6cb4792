/*
 * Finds the orders RecyclerView in the inflated layout by id, checking its class, and assigns it
 * to the fragment. unbind nulls that field again and throws if it is called a second time.
 */
package com.obvolin.infoline.fragments.restaurant.vendor;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class AllCurrentOrderFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  public AllCurrentOrderFragment fragment;

  @UiThread
  public AllCurrentOrderFragment_ViewBinding(AllCurrentOrderFragment fragment, View source) {
    this.fragment = fragment;

    fragment.recyclerViewCurrentOrders = Utils.findRequiredViewAsType(source, R.id.recyclerViewCurrentOrders, "field 'recyclerViewCurrentOrders'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCurrentOrderFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.recyclerViewCurrentOrders = null;
  }
}
