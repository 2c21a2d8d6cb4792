/*
 * Binds the two text views of an OrderMenuListAdapter row to the holder's fields, and clears them
 * on unbind. ButterKnife.bind in the holder's constructor creates this binding. Each lookup throws
 * if the id is missing from the row layout, and the quoted string names the field in that error.
 */
package com.obvolin.infoline.adapters.restaurants.vendor;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class OrderMenuListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderMenuListAdapter.ViewHolder target;

  @UiThread
  public OrderMenuListAdapter$ViewHolder_ViewBinding(OrderMenuListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewCount = Utils.findRequiredViewAsType(source, R.id.textViewCount, "field 'textViewCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target and nulling it before the field resets makes a second unbind throw instead of
    // running again.
    OrderMenuListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewCount = null;
  }
}
