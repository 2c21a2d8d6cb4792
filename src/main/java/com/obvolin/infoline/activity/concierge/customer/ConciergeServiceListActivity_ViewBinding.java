/*
 * Butter Knife binding for the category list activity. It sets the back icon and grid fields
 * before setupViews() runs, and nulls them in unbind().
 */
package com.obvolin.infoline.activity.concierge.customer;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

/**
 * The target is held only until unbind() and is then cleared.
 */
public class ConciergeServiceListActivity_ViewBinding implements Unbinder {
  public ConciergeServiceListActivity target;

  @UiThread
  public ConciergeServiceListActivity_ViewBinding(ConciergeServiceListActivity target,
      View source) {
    this.target = target;

    // Both views are required. A missing id stops binding before setupViews() can use these
    // fields.
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.serviceListRecyclerView = Utils.findRequiredViewAsType(source, R.id.serviceListRecyclerView, "field 'serviceListRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConciergeServiceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBack = null;
    target.serviceListRecyclerView = null;
  }
}
