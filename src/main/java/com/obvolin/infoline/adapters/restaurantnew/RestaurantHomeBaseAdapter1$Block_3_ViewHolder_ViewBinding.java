/*
 * Fills a Block_3 holder's four view fields from the given source view, looking each up by id.
 * unbind reverses this by nulling the fields and the stored target. The binding can be released
 * only once.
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

public class RestaurantHomeBaseAdapter1$Block_3_ViewHolder_ViewBinding implements Unbinder {
  public RestaurantHomeBaseAdapter1$Block_3_ViewHolder target;

  @UiThread
  public RestaurantHomeBaseAdapter1$Block_3_ViewHolder_ViewBinding(RestaurantHomeBaseAdapter1$Block_3_ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is not found under
    // source or the view cannot be cast to the given class. A layout lacking banner3_recyclerview
    // fails at this constructor.
    target.title_name_tv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'title_name_tv'", TextView.class);
    target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", LinearLayout.class);
    target.view_all_tv = Utils.findRequiredViewAsType(source, R.id.view_all_tv, "field 'view_all_tv'", TextView.class);
    target.banner3_recyclerview = Utils.findRequiredViewAsType(source, R.id.banner3_recyclerview, "field 'banner3_recyclerview'", FixedRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local variable first because this.target is set to null before the
    // holder's fields are cleared.
    RestaurantHomeBaseAdapter1$Block_3_ViewHolder target = this.target;
    // Guards against a repeated unbind: the first call leaves target null, so any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_name_tv = null;
    target.header_view = null;
    target.view_all_tv = null;
    target.banner3_recyclerview = null;
  }
}
