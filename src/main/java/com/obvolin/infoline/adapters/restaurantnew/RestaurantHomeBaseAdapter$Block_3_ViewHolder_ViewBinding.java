/*
 * Fills a Block_3_ViewHolder's header views and its banner3_recyclerview from the item view, and
 * nulls those four fields on unbind. Only the first unbind succeeds, since it clears the target
 * reference that later calls test.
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

public class RestaurantHomeBaseAdapter$Block_3_ViewHolder_ViewBinding implements Unbinder {
  private RestaurantHomeBaseAdapter.Block_3_ViewHolder target;

  @UiThread
  public RestaurantHomeBaseAdapter$Block_3_ViewHolder_ViewBinding(
      RestaurantHomeBaseAdapter.Block_3_ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes findRequiredViewAsType throw at once, naming
    // the field given in the quoted text, so the holder is never left with one of these fields
    // null after construction.
    target.title_name_tv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'title_name_tv'", TextView.class);
    target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", LinearLayout.class);
    target.view_all_tv = Utils.findRequiredViewAsType(source, R.id.view_all_tv, "field 'view_all_tv'", TextView.class);
    target.banner3_recyclerview = Utils.findRequiredViewAsType(source, R.id.banner3_recyclerview, "field 'banner3_recyclerview'", FixedRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantHomeBaseAdapter.Block_3_ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_name_tv = null;
    target.header_view = null;
    target.view_all_tv = null;
    target.banner3_recyclerview = null;
  }
}
