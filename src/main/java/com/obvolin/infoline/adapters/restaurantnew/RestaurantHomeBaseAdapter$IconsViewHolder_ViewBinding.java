/*
 * Fills an IconsViewHolder's header views and category_recylerview from its item view, and nulls
 * the four fields on unbind. The first unbind clears the target reference, which makes any later
 * call throw.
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

public class RestaurantHomeBaseAdapter$IconsViewHolder_ViewBinding implements Unbinder {
  private RestaurantHomeBaseAdapter.IconsViewHolder target;

  @UiThread
  public RestaurantHomeBaseAdapter$IconsViewHolder_ViewBinding(
      RestaurantHomeBaseAdapter.IconsViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or names a view of another class, so a
    // layout without these ids fails while the holder is being constructed; the quoted string is
    // the field name used in the error.
    target.title_name_tv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'title_name_tv'", TextView.class);
    target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", LinearLayout.class);
    target.view_all_tv = Utils.findRequiredViewAsType(source, R.id.view_all_tv, "field 'view_all_tv'", TextView.class);
    target.category_recylerview = Utils.findRequiredViewAsType(source, R.id.category_recylerview, "field 'category_recylerview'", FixedRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantHomeBaseAdapter.IconsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_name_tv = null;
    target.header_view = null;
    target.view_all_tv = null;
    target.category_recylerview = null;
  }
}
