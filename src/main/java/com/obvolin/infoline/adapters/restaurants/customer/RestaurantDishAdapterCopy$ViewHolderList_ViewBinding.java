/*
 * Fills and clears the mRecyclerViewSubMainCat field of RestaurantDishAdapterCopy$ViewHolderList.
 * The constructor finds the required view by id, and unbind nulls both the field and the stored
 * holder.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class RestaurantDishAdapterCopy$ViewHolderList_ViewBinding implements Unbinder {
  public RestaurantDishAdapterCopy$ViewHolderList target;

  @UiThread
  public RestaurantDishAdapterCopy$ViewHolderList_ViewBinding(
      RestaurantDishAdapterCopy$ViewHolderList target, View source) {
    this.target = target;

    // Throws if the source view lacks this id.
    target.mRecyclerViewSubMainCat = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewSubMainCat, "field 'mRecyclerViewSubMainCat'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantDishAdapterCopy$ViewHolderList target = this.target;
    // Calling unbind twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewSubMainCat = null;
  }
}
