/*
 * Binds the eight views of a PastOrdersListAdapter row to the holder's fields, and nulls them all
 * on unbind. These include the nested RecyclerView for the dishes and the location ImageView.
 * ButterKnife.bind in the holder constructor creates the binding. A lookup throws if its id is
 * missing from the row layout or the view has another type, so the layout and the holder's fields
 * must change together.
 */
package com.obvolin.infoline.adapters.restaurants.vendor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class PastOrdersListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PastOrdersListAdapter.ViewHolder target;

  @UiThread
  public PastOrdersListAdapter$ViewHolder_ViewBinding(PastOrdersListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.orderIdTextView = Utils.findRequiredViewAsType(source, R.id.orderIdTextView, "field 'orderIdTextView'", TextView.class);
    target.textViewAmount = Utils.findRequiredViewAsType(source, R.id.textViewAmount, "field 'textViewAmount'", TextView.class);
    target.orderDateTimeTextView = Utils.findRequiredViewAsType(source, R.id.orderDateTimeTextView, "field 'orderDateTimeTextView'", TextView.class);
    target.numOfItemTextView = Utils.findRequiredViewAsType(source, R.id.numOfItemTextView, "field 'numOfItemTextView'", TextView.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.textViewStatus, "field 'textViewStatus'", TextView.class);
    // The nested list is found as a RecyclerView. The adapter gives it a fresh layout manager and
    // OrderMenuListAdapter on every bind.
    target.recyclerViewOrderMenu = Utils.findRequiredViewAsType(source, R.id.recyclerViewOrderMenu, "field 'recyclerViewOrderMenu'", RecyclerView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.addressTextView, "field 'addressTextView'", TextView.class);
    target.orderLocationImageView = Utils.findRequiredViewAsType(source, R.id.orderLocationImageView, "field 'orderLocationImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is taken and cleared before the fields, so a repeated unbind throws
    // IllegalStateException rather than running twice.
    PastOrdersListAdapter.ViewHolder target = this.target;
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
  }
}
