/*
 * Binds the order fragment's single list field to the RecyclerView in the inflated root and nulls
 * it again on unbind. The fragment reaches this class through ButterKnife.bind in onCreateView.
 */
package com.obvolin.infoline.fragments.concerige.customer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class ConciergeMyOrderFragment_ViewBinding implements Unbinder {
  public ConciergeMyOrderFragment target;

  @UiThread
  public ConciergeMyOrderFragment_ViewBinding(ConciergeMyOrderFragment target, View source) {
    this.target = target;

    target.myOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.myOrderRecyclerView, "field 'myOrderRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConciergeMyOrderFragment target = this.target;
    // Only one unbind is allowed, and the fragment's onDestroyView makes that call once for each
    // created view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myOrderRecyclerView = null;
  }
}
