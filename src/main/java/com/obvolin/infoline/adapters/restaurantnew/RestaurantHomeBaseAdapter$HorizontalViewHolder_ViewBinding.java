/*
 * Fills a HorizontalViewHolder's four view fields from its item view and nulls them on unbind. The
 * outer adapter inflates the same layout for this holder and for Block_2_ViewHolder, so both look
 * up the same ids. A second unbind throws because the first clears the target.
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

public class RestaurantHomeBaseAdapter$HorizontalViewHolder_ViewBinding implements Unbinder {
  private RestaurantHomeBaseAdapter.HorizontalViewHolder target;

  @UiThread
  public RestaurantHomeBaseAdapter$HorizontalViewHolder_ViewBinding(
      RestaurantHomeBaseAdapter.HorizontalViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent or the view has another class, so the holder can
    // never be built with only some of its fields filled.
    target.title_name_tv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'title_name_tv'", TextView.class);
    target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", LinearLayout.class);
    target.view_all_tv = Utils.findRequiredViewAsType(source, R.id.view_all_tv, "field 'view_all_tv'", TextView.class);
    target.blockRecyclerView = Utils.findRequiredViewAsType(source, R.id.blockRecyclerView, "field 'blockRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantHomeBaseAdapter.HorizontalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_name_tv = null;
    target.header_view = null;
    target.view_all_tv = null;
    target.blockRecyclerView = null;
  }
}
