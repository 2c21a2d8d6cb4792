/*
 * Fills a VerticalViewHolder's five view fields, including the bottom view-all text, from its item
 * view and nulls all five on unbind. The target reference is cleared by the first unbind, so
 * calling it twice throws.
 */
package com.obvolin.infoline.adapters.restaurantnew;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;
import com.obvolin.infoline.views.FixedRecyclerView;

public class RestaurantHomeBaseAdapter$VerticalViewHolder_ViewBinding implements Unbinder {
  private RestaurantHomeBaseAdapter.VerticalViewHolder target;

  @UiThread
  public RestaurantHomeBaseAdapter$VerticalViewHolder_ViewBinding(
      RestaurantHomeBaseAdapter.VerticalViewHolder target, View source) {
    this.target = target;

    // Every lookup throws if the id is not in the inflated layout or its view is not of the stated
    // class; restaurant_home_block_vertical must therefore contain all five ids,
    // view_all_bottom_tv included, or building the holder fails.
    target.title_name_tv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'title_name_tv'", TextView.class);
    target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", LinearLayout.class);
    target.view_all_tv = Utils.findRequiredViewAsType(source, R.id.view_all_tv, "field 'view_all_tv'", TextView.class);
    target.category_recylerview = Utils.findRequiredViewAsType(source, R.id.category_recylerview, "field 'category_recylerview'", FixedRecyclerView.class);
    target.view_all_bottom_tv = Utils.findRequiredViewAsType(source, R.id.view_all_bottom_tv, "field 'view_all_bottom_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantHomeBaseAdapter.VerticalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_name_tv = null;
    target.header_view = null;
    target.view_all_tv = null;
    target.category_recylerview = null;
    target.view_all_bottom_tv = null;
  }
}
