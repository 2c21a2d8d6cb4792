/*
 * Finds the name text and icon image under a category row and stores them in the given
 * CategoryHolder, and unbind nulls both again. A second unbind throws IllegalStateException,
 * because the first one cleared the stored holder.
 */
package com.obvolin.infoline.adapters.restaurantnew;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class RestaurantHomeIconsAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private RestaurantHomeIconsAdapter.CategoryHolder target;

  @UiThread
  public RestaurantHomeIconsAdapter$CategoryHolder_ViewBinding(
      RestaurantHomeIconsAdapter.CategoryHolder target, View source) {
    this.target = target;

    // Either lookup fails with an exception naming the field if its id is missing or has another
    // type.
    target.category_name_tv = Utils.findRequiredViewAsType(source, R.id.category_name_tv, "field 'category_name_tv'", TextView.class);
    target.icon_iv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'icon_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantHomeIconsAdapter.CategoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category_name_tv = null;
    target.icon_iv = null;
  }
}
