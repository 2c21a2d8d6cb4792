/*
 * Connects the recyclerViewPastOrders field of FragmentPastOrdersItems to its view for
 * ButterKnife. The constructor looks up the required view in the inflated layout and stores it on
 * the fragment, and unbind() clears it exactly once.
 */
package com.obvolin.infoline.fragments.restaurant.vendor;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class FragmentPastOrdersItems_ViewBinding implements Unbinder {
  public FragmentPastOrdersItems target;

  @UiThread
  public FragmentPastOrdersItems_ViewBinding(FragmentPastOrdersItems target, View source) {
    this.target = target;

    target.recyclerViewPastOrders = Utils.findRequiredViewAsType(source, R.id.recyclerViewPastOrders, "field 'recyclerViewPastOrders'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPastOrdersItems target = this.target;
    // A second unbind() throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewPastOrders = null;
  }
}
