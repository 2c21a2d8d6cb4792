/*
 * Looks up each view of a Block_1 holder by id inside the given source view and stores it in the
 * holder's public fields. unbind later clears those fields and the stored target. The binding can
 * be released only once.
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

public class RestaurantHomeBaseAdapter1$Block_1_ViewHolder_ViewBinding implements Unbinder {
  public RestaurantHomeBaseAdapter1$Block_1_ViewHolder target;

  @UiThread
  public RestaurantHomeBaseAdapter1$Block_1_ViewHolder_ViewBinding(RestaurantHomeBaseAdapter1$Block_1_ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is absent under
    // source or the view has another type. A layout missing any of these four ids fails here,
    // before the holder is used.
    target.title_name_tv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'title_name_tv'", TextView.class);
    target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", LinearLayout.class);
    target.view_all_tv = Utils.findRequiredViewAsType(source, R.id.view_all_tv, "field 'view_all_tv'", TextView.class);
    target.blockRecyclerView = Utils.findRequiredViewAsType(source, R.id.blockRecyclerView, "field 'blockRecyclerView'", FixedRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local variable so this.target can be cleared before the holder's
    // fields are nulled.
    RestaurantHomeBaseAdapter1$Block_1_ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_name_tv = null;
    target.header_view = null;
    target.view_all_tv = null;
    target.blockRecyclerView = null;
  }
}
