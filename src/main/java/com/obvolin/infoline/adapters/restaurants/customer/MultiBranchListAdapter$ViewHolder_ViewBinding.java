/*
 * Fills the seven TextView fields of a MultiBranchListAdapter.ViewHolder from its row view and
 * clears them on unbind. This lets the adapter set text and visibility on each view through its
 * field.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class MultiBranchListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MultiBranchListAdapter.ViewHolder target;

  @UiThread
  public MultiBranchListAdapter$ViewHolder_ViewBinding(MultiBranchListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup checks both that the id exists under source and that the view is a TextView. The
    // first failure throws with the quoted field name and leaves the later fields unset.
    target.txtViewName = Utils.findRequiredViewAsType(source, R.id.txtViewName, "field 'txtViewName'", TextView.class);
    target.txtViewLocation = Utils.findRequiredViewAsType(source, R.id.txtViewLocation, "field 'txtViewLocation'", TextView.class);
    target.txtViewShortAddress = Utils.findRequiredViewAsType(source, R.id.txtViewShortAddress, "field 'txtViewShortAddress'", TextView.class);
    target.txtViewOpenNow = Utils.findRequiredViewAsType(source, R.id.txtViewOpenNow, "field 'txtViewOpenNow'", TextView.class);
    target.txtViewTime = Utils.findRequiredViewAsType(source, R.id.txtViewTime, "field 'txtViewTime'", TextView.class);
    // The order button is bound as a TextView, so any view of that type or a subclass is accepted
    // under this id.
    target.btnOrderNow = Utils.findRequiredViewAsType(source, R.id.btnOrderNow, "field 'btnOrderNow'", TextView.class);
    target.txtViewDistance = Utils.findRequiredViewAsType(source, R.id.txtViewDistance, "field 'txtViewDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiBranchListAdapter.ViewHolder target = this.target;
    // A repeated unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtViewName = null;
    target.txtViewLocation = null;
    target.txtViewShortAddress = null;
    target.txtViewOpenNow = null;
    target.txtViewTime = null;
    target.btnOrderNow = null;
    target.txtViewDistance = null;
  }
}
