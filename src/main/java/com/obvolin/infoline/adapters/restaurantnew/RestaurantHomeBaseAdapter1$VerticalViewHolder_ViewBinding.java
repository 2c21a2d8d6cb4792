/*
 * Fills all five of a VerticalViewHolder's view fields by looking each up by id under the given
 * source view. unbind nulls those fields and the stored target. The binding can be released only
 * once.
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

public class RestaurantHomeBaseAdapter1$VerticalViewHolder_ViewBinding implements Unbinder {
  public RestaurantHomeBaseAdapter1$VerticalViewHolder target;

  @UiThread
  public RestaurantHomeBaseAdapter1$VerticalViewHolder_ViewBinding(RestaurantHomeBaseAdapter1$VerticalViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing under
    // source or the view has another type. Binding stops at the first failure, so earlier fields
    // may already be set when it throws.
    target.title_name_tv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'title_name_tv'", TextView.class);
    target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", LinearLayout.class);
    target.view_all_tv = Utils.findRequiredViewAsType(source, R.id.view_all_tv, "field 'view_all_tv'", TextView.class);
    target.category_recylerview = Utils.findRequiredViewAsType(source, R.id.category_recylerview, "field 'category_recylerview'", FixedRecyclerView.class);
    // The bottom label is bound after the list rather than in declaration order. Because each
    // lookup is independent, the order does not change the result.
    target.view_all_bottom_tv = Utils.findRequiredViewAsType(source, R.id.view_all_bottom_tv, "field 'view_all_bottom_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is kept in a local variable because this.target is cleared before the five fields
    // are nulled.
    RestaurantHomeBaseAdapter1$VerticalViewHolder target = this.target;
    // A repeated unbind throws, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_name_tv = null;
    target.header_view = null;
    target.view_all_tv = null;
    target.category_recylerview = null;
    target.view_all_bottom_tv = null;
  }
}
