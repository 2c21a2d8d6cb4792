/*
 * Connects a CustomLandingSubCategoryAdapter.ViewHolder to its row view: the constructor finds
 * txtViewName by id and stores it in the holder, and unbind clears both that field and this
 * object's target.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class CustomLandingSubCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CustomLandingSubCategoryAdapter.ViewHolder target;

  @UiThread
  public CustomLandingSubCategoryAdapter$ViewHolder_ViewBinding(
      CustomLandingSubCategoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws an IllegalStateException naming 'txtViewName' if the id is missing or the view is not
    // an AppCompatTextView.
    target.txtViewName = Utils.findRequiredViewAsType(source, R.id.txtViewName, "field 'txtViewName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomLandingSubCategoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtViewName = null;
  }
}
