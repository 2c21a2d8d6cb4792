/*
 * Fills a Block_1_ViewHolder's four view fields from its item view and nulls them again on unbind.
 * unbind works once: it drops the target reference on the first call, so a second call throws.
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

public class RestaurantHomeBaseAdapter$Block_1_ViewHolder_ViewBinding implements Unbinder {
  private RestaurantHomeBaseAdapter.Block_1_ViewHolder target;

  @UiThread
  public RestaurantHomeBaseAdapter$Block_1_ViewHolder_ViewBinding(
      RestaurantHomeBaseAdapter.Block_1_ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or its view has another type, so a layout
    // without one of these ids fails as the holder is built; the quoted text names the field in
    // that error message.
    target.title_name_tv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'title_name_tv'", TextView.class);
    target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", LinearLayout.class);
    target.view_all_tv = Utils.findRequiredViewAsType(source, R.id.view_all_tv, "field 'view_all_tv'", TextView.class);
    target.blockRecyclerView = Utils.findRequiredViewAsType(source, R.id.blockRecyclerView, "field 'blockRecyclerView'", FixedRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantHomeBaseAdapter.Block_1_ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_name_tv = null;
    target.header_view = null;
    target.view_all_tv = null;
    target.blockRecyclerView = null;
  }
}
