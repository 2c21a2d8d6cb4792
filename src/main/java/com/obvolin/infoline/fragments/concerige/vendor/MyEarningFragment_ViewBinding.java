/*
 * Copies three views from the given root view into the fragment's fields when constructed, and
 * sets those fields back to null when unbind is called. The fragment must keep the views only
 * between these two calls.
 */
package com.obvolin.infoline.fragments.concerige.vendor;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class MyEarningFragment_ViewBinding implements Unbinder {
  public MyEarningFragment target;

  @UiThread
  public MyEarningFragment_ViewBinding(MyEarningFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent or the view
    // has another type.
    target.myTotalEarningsTextView = Utils.findRequiredViewAsType(source, R.id.myTotalEarningsTextView, "field 'myTotalEarningsTextView'", TextView.class);
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.cardLayout, "field 'cardLayout'", CardView.class);
    target.recyclerViewMyEarning = Utils.findRequiredViewAsType(source, R.id.recyclerViewMyEarning, "field 'recyclerViewMyEarning'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEarningFragment target = this.target;
    // Because target is cleared first, a second unbind call throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTotalEarningsTextView = null;
    target.cardLayout = null;
    target.recyclerViewMyEarning = null;
  }
}
