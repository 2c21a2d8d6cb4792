/*
 * Connects the row holder's fields to views in its inflated row by ID, and disconnects them again
 * when unbind is called.
 */
package com.obvolin.infoline.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;
import com.obvolin.infoline.roundviewimage.RoundedImageView;

public class CategoryCustomeViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CategoryCustomeViewAdapter.ViewHolder target;

  @UiThread
  public CategoryCustomeViewAdapter$ViewHolder_ViewBinding(CategoryCustomeViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the ID is missing from the row or the view is not of
    // the given class.
    target.imgViewProduct = Utils.findRequiredViewAsType(source, R.id.imgViewProduct, "field 'imgViewProduct'", RoundedImageView.class);
    target.categoryCustomeview = Utils.findRequiredViewAsType(source, R.id.categoryCustomeview, "field 'categoryCustomeview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryCustomeViewAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of silently
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgViewProduct = null;
    target.categoryCustomeview = null;
  }
}
