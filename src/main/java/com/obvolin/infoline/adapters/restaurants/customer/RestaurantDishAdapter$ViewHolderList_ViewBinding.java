/*
 * Fills and clears the mRecyclerViewSubMainCat field of RestaurantDishAdapter.ViewHolderList. The
 * constructor finds the required view by id in the row view, and unbind nulls both the field and
 * the stored holder.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class RestaurantDishAdapter$ViewHolderList_ViewBinding implements Unbinder {
  public RestaurantDishAdapter.ViewHolderList target;

  @UiThread
  public RestaurantDishAdapter$ViewHolderList_ViewBinding(RestaurantDishAdapter.ViewHolderList target,
      View source) {
    this.target = target;

    // Throws if the inflated row layout lacks this id.
    target.mRecyclerViewSubMainCat = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewSubMainCat, "field 'mRecyclerViewSubMainCat'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantDishAdapter.ViewHolderList target = this.target;
    // Calling unbind twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewSubMainCat = null;
  }
}
