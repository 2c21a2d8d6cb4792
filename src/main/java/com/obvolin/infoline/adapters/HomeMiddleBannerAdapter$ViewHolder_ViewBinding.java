/*
 * Attaches and releases the view holder's one image view. The constructor finds the
 * subCategoryImage view inside the item layout, checks that it is an ImageView and stores it on
 * the holder. unbind clears both that field and the binding's own reference.
 */
package com.obvolin.infoline.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class HomeMiddleBannerAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HomeMiddleBannerAdapter.ViewHolder target;

  @UiThread
  public HomeMiddleBannerAdapter$ViewHolder_ViewBinding(HomeMiddleBannerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.subCategoryImage = Utils.findRequiredViewAsType(source, R.id.subCategoryImage, "field 'subCategoryImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMiddleBannerAdapter.ViewHolder target = this.target;
    // Because target is set to null just below, a second unbind call reaches this check and throws
    // instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subCategoryImage = null;
  }
}
