/*
 * Connects a ConciergeCategoryAdapter.ViewHolder to one inflated category cell: the constructor
 * stores the image and name views found under the source view in the holder, and unbind clears
 * both fields and the target reference.
 */
package com.obvolin.infoline.adapters.concierge.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class ConciergeCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ConciergeCategoryAdapter.ViewHolder target;

  @UiThread
  public ConciergeCategoryAdapter$ViewHolder_ViewBinding(
      ConciergeCategoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, when the id is missing or has another view type.
    target.subCategoryImage =
        Utils.findRequiredViewAsType(source, R.id.subCategoryImage, "field 'subCategoryImage'", ImageView.class);
    target.subCategoryName =
        Utils.findRequiredViewAsType(source, R.id.subCategoryName, "field 'subCategoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConciergeCategoryAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subCategoryImage = null;
    target.subCategoryName = null;
  }
}
