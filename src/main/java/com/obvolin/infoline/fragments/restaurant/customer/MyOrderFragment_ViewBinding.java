/*
 * Wires a MyOrderFragment's recycler view and footer progress bar from its inflated view by id.
 * Lookup fails through findRequiredViewAsType when a view is absent or has the wrong type. unbind
 * clears both fields and the stored target, so calling it again throws IllegalStateException.
 */
package com.obvolin.infoline.fragments.restaurant.customer;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class MyOrderFragment_ViewBinding implements Unbinder {
  public MyOrderFragment target;

  @UiThread
  public MyOrderFragment_ViewBinding(MyOrderFragment target, View source) {
    this.target = target;

    target.myOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.myOrderRecyclerView, "field 'myOrderRecyclerView'", RecyclerView.class);
    target.footerProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBarOrderList, "field 'footerProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myOrderRecyclerView = null;
    target.footerProgressBar = null;
  }
}
