/*
 * Butter Knife binding for a row of the category grid. It looks up the name text and the icon in
 * the row view when the holder is created, and clears both in unbind().
 */
package com.obvolin.infoline.activity.concierge.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

/**
 * Takes the row view itself as its source, so the ids are looked up inside a single row.
 */
public class ConciergeServiceListActivity$ConciergeServiceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ConciergeServiceListActivity.ConciergeServiceListAdapter.ViewHolder target;

  @UiThread
  public ConciergeServiceListActivity$ConciergeServiceListAdapter$ViewHolder_ViewBinding(
      ConciergeServiceListActivity.ConciergeServiceListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both lookups are required and checked for type. A row layout without either id fails when
    // the holder is created.
    target.txtCategoryName = Utils.findRequiredViewAsType(source, R.id.txtCategoryName, "field 'txtCategoryName'", TextView.class);
    target.imgViewCategory = Utils.findRequiredViewAsType(source, R.id.imgViewCategory, "field 'imgViewCategory'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps the same single-use rule as the other bindings: a second unbind() throws.
    ConciergeServiceListActivity.ConciergeServiceListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCategoryName = null;
    target.imgViewCategory = null;
  }
}
