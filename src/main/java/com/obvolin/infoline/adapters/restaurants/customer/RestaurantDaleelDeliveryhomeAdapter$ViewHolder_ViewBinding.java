/*
 * Binds and clears the single RecyclerView field of
 * RestaurantDaleelDeliveryhomeAdapter.ViewHolder. The constructor looks the field up in the row
 * view, and unbind drops both the stored holder and the field.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class RestaurantDaleelDeliveryhomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RestaurantDaleelDeliveryhomeAdapter.ViewHolder target;

  @UiThread
  public RestaurantDaleelDeliveryhomeAdapter$ViewHolder_ViewBinding(
      RestaurantDaleelDeliveryhomeAdapter.ViewHolder target, View source) {
    this.target = target;

    // The view id is spelled rv_recommonded while the field is rv_recommended. The lookup throws,
    // naming the field, if the row has no such view.
    target.rv_recommended = Utils.findRequiredViewAsType(source, R.id.rv_recommonded, "field 'rv_recommended'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantDaleelDeliveryhomeAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_recommended = null;
  }
}
