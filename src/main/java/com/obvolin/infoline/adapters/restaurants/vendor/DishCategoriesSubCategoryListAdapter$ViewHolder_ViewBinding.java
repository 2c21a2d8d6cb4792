/*
 * Binds the sub-category row holder's six view fields by id under a source view, and nulls them on
 * unbind. The layout is the same one the category list uses, so the ids match that holder's,
 * including the sub-category link that this adapter always hides. Each lookup is required and
 * typed, so a missing id or wrong view class fails as soon as the binding is built. unbind clears
 * the holder reference first, so only the first call does work.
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

public class DishCategoriesSubCategoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DishCategoriesSubCategoryListAdapter.ViewHolder holder;

  @UiThread
  public DishCategoriesSubCategoryListAdapter$ViewHolder_ViewBinding(
      DishCategoriesSubCategoryListAdapter.ViewHolder holder, View source) {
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
    DishCategoriesSubCategoryListAdapter.ViewHolder holder = this.holder;
    // Reaching here with a null holder means the bindings were already cleared, and repeating
    // unbind is an error.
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
