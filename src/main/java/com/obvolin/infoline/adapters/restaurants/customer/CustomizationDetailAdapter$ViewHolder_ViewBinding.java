/*
 * Fills the three views of a CustomizationDetailAdapter$ViewHolder from a row view and sets them
 * back to null on unbind.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class CustomizationDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CustomizationDetailAdapter$ViewHolder target;

  @UiThread
  public CustomizationDetailAdapter$ViewHolder_ViewBinding(CustomizationDetailAdapter$ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when its id is absent or the
    // view has another type, so the layout must contain all three.
    target.textViewCustName = Utils.findRequiredViewAsType(source, R.id.textViewCustName, "field 'textViewCustName'", TextView.class);
    target.txtViewCustSubTitle = Utils.findRequiredViewAsType(source, R.id.txtViewCustSubTitle, "field 'txtViewCustSubTitle'", TextView.class);
    target.recyclerViewItem = Utils.findRequiredViewAsType(source, R.id.recyclerViewItem, "field 'recyclerViewItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomizationDetailAdapter$ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw rather than clear the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewCustName = null;
    target.txtViewCustSubTitle = null;
    target.recyclerViewItem = null;
  }
}
