/*
 * Connects the tile view holder's single rounded image field to the view found by id in the item
 * view; a missing or mistyped view fails with an error naming the field. unbind clears the target
 * and that field, and calling it twice throws IllegalStateException.
 */
package com.obvolin.infoline.adapters.restaurantnew;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;
import com.obvolin.infoline.roundviewimage.RoundedImageView;

public class RestaurantHomeBanner3Adapter$ViewHolder_ViewBinding implements Unbinder {
  public RestaurantHomeBanner3Adapter.ViewHolder target;

  @UiThread
  public RestaurantHomeBanner3Adapter$ViewHolder_ViewBinding(
      RestaurantHomeBanner3Adapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is absent.
    target.subCategoryImage = Utils.findRequiredViewAsType(source, R.id.subCategoryImage, "field 'subCategoryImage'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantHomeBanner3Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subCategoryImage = null;
  }
}
