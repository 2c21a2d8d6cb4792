/*
 * Connects the hot-deal view holder's image and name fields to views found by id in the item view.
 * A view that is missing or of another type fails with an error naming the field. unbind releases
 * the holder once: it clears the stored target and both fields, and a second call throws
 * IllegalStateException.
 */
package com.obvolin.infoline.adapters.restaurantnew;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;
import com.obvolin.infoline.roundviewimage.RoundedImageView;

public class RestaurantHomeBanner2Adapter$ViewHolder_ViewBinding implements Unbinder {
  public RestaurantHomeBanner2Adapter.ViewHolder target;

  @UiThread
  public RestaurantHomeBanner2Adapter$ViewHolder_ViewBinding(
      RestaurantHomeBanner2Adapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is absent or the view has
    // the wrong type.
    target.imgViewRestaurant = Utils.findRequiredViewAsType(source, R.id.banner_imageView, "field 'imgViewRestaurant'", RoundedImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantHomeBanner2Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgViewRestaurant = null;
    target.name_tv = null;
  }
}
