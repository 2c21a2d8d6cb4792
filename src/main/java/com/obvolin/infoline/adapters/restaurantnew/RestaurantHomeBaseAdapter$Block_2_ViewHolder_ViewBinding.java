/*
 * Fills a Block_2_ViewHolder's four view fields from its item view, here typing blockRecyclerView
 * as a plain RecyclerView, and nulls them again on unbind. The target reference is dropped on the
 * first unbind, so a second call throws.
 */
package com.obvolin.infoline.adapters.restaurantnew;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class RestaurantHomeBaseAdapter$Block_2_ViewHolder_ViewBinding implements Unbinder {
  private RestaurantHomeBaseAdapter.Block_2_ViewHolder target;

  @UiThread
  public RestaurantHomeBaseAdapter$Block_2_ViewHolder_ViewBinding(
      RestaurantHomeBaseAdapter.Block_2_ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or its view is not of the stated
    // class, so the failure shows up when the holder is built rather than later at bind time.
    target.title_name_tv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'title_name_tv'", TextView.class);
    target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", LinearLayout.class);
    target.view_all_tv = Utils.findRequiredViewAsType(source, R.id.view_all_tv, "field 'view_all_tv'", TextView.class);
    target.blockRecyclerView = Utils.findRequiredViewAsType(source, R.id.blockRecyclerView, "field 'blockRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantHomeBaseAdapter.Block_2_ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_name_tv = null;
    target.header_view = null;
    target.view_all_tv = null;
    target.blockRecyclerView = null;
  }
}
