/*
 * Wires the views of one order row to the public fields of CurrentOrderListAdapter.ViewHolder, and
 * later clears them. The constructor looks up each view by id in the inflated row and stores it on
 * the holder. unbind() then nulls every one of those fields and drops the holder, and it may run
 * only once per binding.
 */
package com.obvolin.infoline.adapters.restaurants.vendor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class CurrentOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills. It is null once unbind() has run.
   */
  public CurrentOrderListAdapter.ViewHolder target;

  @UiThread
  public CurrentOrderListAdapter$ViewHolder_ViewBinding(CurrentOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing
    // from the row layout or the view is not of the given class. The row layout and these ids must
    // therefore stay in step.
    target.orderIdTextView = Utils.findRequiredViewAsType(source, R.id.orderIdTextView, "field 'orderIdTextView'", TextView.class);
    target.textViewAmount = Utils.findRequiredViewAsType(source, R.id.textViewAmount, "field 'textViewAmount'", TextView.class);
    target.orderDateTimeTextView = Utils.findRequiredViewAsType(source, R.id.orderDateTimeTextView, "field 'orderDateTimeTextView'", TextView.class);
    target.numOfItemTextView = Utils.findRequiredViewAsType(source, R.id.numOfItemTextView, "field 'numOfItemTextView'", TextView.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.textViewStatus, "field 'textViewStatus'", TextView.class);
    target.recyclerViewOrderMenu = Utils.findRequiredViewAsType(source, R.id.recyclerViewOrderMenu, "field 'recyclerViewOrderMenu'", RecyclerView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.addressTextView, "field 'addressTextView'", TextView.class);
    target.orderLocationImageView = Utils.findRequiredViewAsType(source, R.id.orderLocationImageView, "field 'orderLocationImageView'", ImageView.class);
    target.linearBtnLayout = Utils.findRequiredViewAsType(source, R.id.linearBtnLayout, "field 'linearBtnLayout'", LinearLayout.class);
    target.BtnUpdateStatus = Utils.findRequiredViewAsType(source, R.id.BtnUpdateStatus, "field 'BtnUpdateStatus'", Button.class);
    target.BtnUpdateCancel = Utils.findRequiredViewAsType(source, R.id.BtnUpdateCancel, "field 'BtnUpdateCancel'", Button.class);
    // viewBtn is kept as a plain View, so findRequiredView only checks that the id exists and does
    // no type cast.
    target.viewBtn = Utils.findRequiredView(source, R.id.viewBtn, "field 'viewBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentOrderListAdapter.ViewHolder target = this.target;
    // this.target is cleared just below, so a second call to unbind() throws here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderIdTextView = null;
    target.textViewAmount = null;
    target.orderDateTimeTextView = null;
    target.numOfItemTextView = null;
    target.textViewStatus = null;
    target.recyclerViewOrderMenu = null;
    target.addressTextView = null;
    target.orderLocationImageView = null;
    target.linearBtnLayout = null;
    target.BtnUpdateStatus = null;
    target.BtnUpdateCancel = null;
    target.viewBtn = null;
  }
}
