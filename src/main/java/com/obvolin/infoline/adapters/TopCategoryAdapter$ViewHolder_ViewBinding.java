/*
 * Wires a TopCategoryAdapter row's image and name views into its ViewHolder by id, and sets them
 * back to null on unbind. Each lookup throws if the id is missing or the view has the wrong type.
 * A second unbind throws because target is already null.
 */
package com.obvolin.infoline.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class TopCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TopCategoryAdapter.ViewHolder target;

  @UiThread
  public TopCategoryAdapter$ViewHolder_ViewBinding(TopCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.subCategoryImage = Utils.findRequiredViewAsType(source, R.id.subCategoryImage, "field 'subCategoryImage'", ImageView.class);
    target.subCategoryName = Utils.findRequiredViewAsType(source, R.id.subCategoryName, "field 'subCategoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopCategoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subCategoryImage = null;
    target.subCategoryName = null;
  }
}
