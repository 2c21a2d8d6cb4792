/*
 * Fills and clears the recyclerViewBestSeller field of RestaurantDishAdapterCopy$ViewHolderHeader.
 * The constructor finds the required view by id in the given view, and unbind nulls both the field
 * and the stored holder.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class RestaurantDishAdapterCopy$ViewHolderHeader_ViewBinding implements Unbinder {
  public RestaurantDishAdapterCopy$ViewHolderHeader target;

  @UiThread
  public RestaurantDishAdapterCopy$ViewHolderHeader_ViewBinding(
      RestaurantDishAdapterCopy$ViewHolderHeader target, View source) {
    this.target = target;

    // Throws if the source view lacks this id.
    target.recyclerViewBestSeller = Utils.findRequiredViewAsType(source, R.id.recyclerViewBestSeller, "field 'recyclerViewBestSeller'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantDishAdapterCopy$ViewHolderHeader target = this.target;
    // Calling unbind twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewBestSeller = null;
  }
}
