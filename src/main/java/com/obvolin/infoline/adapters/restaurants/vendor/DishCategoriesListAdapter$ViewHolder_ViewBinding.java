/*
 * Wires the six view fields of a dish-category row holder to views found under a source view, and
 * clears them again on unbind. The constructor uses required, typed lookups, so a layout that
 * lacks one of the ids or holds a different view type fails at construction instead of leaving a
 * null field. unbind drops the holder reference before nulling the fields, so only the first call
 * does work.
 */
package com.obvolin.infoline.adapters.restaurants.vendor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class DishCategoriesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DishCategoriesListAdapter.ViewHolder holder;

  @UiThread
  public DishCategoriesListAdapter$ViewHolder_ViewBinding(DishCategoriesListAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.tv_bestselle = Utils.findRequiredViewAsType(source, R.id.tv_bestselle, "field 'tv_bestselle'", TextView.class);
    holder.tv_bestselle_arbic = Utils.findRequiredViewAsType(source, R.id.tv_bestselle_arbic, "field 'tv_bestselle_arbic'", TextView.class);
    holder.imageViewActive = Utils.findRequiredViewAsType(source, R.id.imageViewActive, "field 'imageViewActive'", ImageView.class);
    holder.textViewViewDishSubCat = Utils.findRequiredViewAsType(source, R.id.textViewViewDishSubCat, "field 'textViewViewDishSubCat'", TextView.class);
    holder.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    holder.iv_cancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DishCategoriesListAdapter.ViewHolder holder = this.holder;
    // A null holder means unbind has already run, so a second call is treated as an error rather
    // than ignored.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tv_bestselle = null;
    holder.tv_bestselle_arbic = null;
    holder.imageViewActive = null;
    holder.textViewViewDishSubCat = null;
    holder.iv_edit = null;
    holder.iv_cancel = null;
  }
}
