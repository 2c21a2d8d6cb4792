/*
 * Butter Knife binding for SubCategoryRecyclerAdapter.ViewHolder. The constructor looks up the
 * three required views in the row and assigns them to the holder's fields, failing if any is
 * missing or of the wrong type. unbind releases those fields again.
 */
package com.obvolin.infoline.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class SubCategoryRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SubCategoryRecyclerAdapter.ViewHolder target;

  @UiThread
  public SubCategoryRecyclerAdapter$ViewHolder_ViewBinding(SubCategoryRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgViewSubCategory = Utils.findRequiredViewAsType(source, R.id.imgViewSubCategory, "field 'imgViewSubCategory'", ImageView.class);
    target.subcategoryTitle = Utils.findRequiredViewAsType(source, R.id.subcategoryTitle, "field 'subcategoryTitle'", TextView.class);
    target.categoryLayout = Utils.findRequiredViewAsType(source, R.id.categoryLayout, "field 'categoryLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCategoryRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgViewSubCategory = null;
    target.subcategoryTitle = null;
    target.categoryLayout = null;
  }
}
