/*
 * Fills the view fields of CategoryCustomeViewActivity from an inflated view tree and empties them
 * again: the constructor looks each field up by resource id under source and writes it into the
 * activity, and unbind nulls the same fields once.
 */
package com.obvolin.infoline.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class CategoryCustomeViewActivity_ViewBinding implements Unbinder {
  public CategoryCustomeViewActivity target;

  @UiThread
  public CategoryCustomeViewActivity_ViewBinding(CategoryCustomeViewActivity target, View source) {
    this.target = target;

    // Throws if source holds no view with this id or holds one of another class; the quoted text
    // names the field in that error, so a layout change fails at bind time and not later as a null
    // field.
    target.txtCategoryTitle = Utils.findRequiredViewAsType(source, R.id.txtCategoryTitle, "field 'txtCategoryTitle'", TextView.class);
    target.imageViewHeader = Utils.findRequiredViewAsType(source, R.id.imageViewHeader, "field 'imageViewHeader'", ImageView.class);
    target.btnViewAllCategory = Utils.findRequiredViewAsType(source, R.id.btnViewAllCategory, "field 'btnViewAllCategory'", Button.class);
    target.categoryCustomeViewRecyclerView = Utils.findRequiredViewAsType(source, R.id.categoryCustomeViewRecyclerView, "field 'categoryCustomeViewRecyclerView'", RecyclerView.class);
    target.restorolistRecyclerView = Utils.findRequiredViewAsType(source, R.id.restorolistRecyclerView, "field 'restorolistRecyclerView'", RecyclerView.class);
    target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryCustomeViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so a second unbind throws above instead of running again.
    this.target = null;

    target.txtCategoryTitle = null;
    target.imageViewHeader = null;
    target.btnViewAllCategory = null;
    target.categoryCustomeViewRecyclerView = null;
    target.restorolistRecyclerView = null;
    target.imgViewBack = null;
  }
}
