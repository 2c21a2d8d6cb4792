/*
 * Looks up the HorizontalViewHolder's four views by id under the given source view and stores them
 * in its fields. unbind clears them and the stored target. The binding can be released only once.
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

public class RestaurantHomeBaseAdapter1$HorizontalViewHolder_ViewBinding implements Unbinder {
  public RestaurantHomeBaseAdapter1$HorizontalViewHolder target;

  @UiThread
  public RestaurantHomeBaseAdapter1$HorizontalViewHolder_ViewBinding(RestaurantHomeBaseAdapter1$HorizontalViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is absent under
    // source or the found view has another type. A missing id therefore fails at construction, not
    // when the holder is used.
    target.title_name_tv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'title_name_tv'", TextView.class);
    target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", LinearLayout.class);
    target.view_all_tv = Utils.findRequiredViewAsType(source, R.id.view_all_tv, "field 'view_all_tv'", TextView.class);
    target.blockRecyclerView = Utils.findRequiredViewAsType(source, R.id.blockRecyclerView, "field 'blockRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local variable because this.target is cleared before the holder's fields are
    // nulled.
    RestaurantHomeBaseAdapter1$HorizontalViewHolder target = this.target;
    // A second unbind throws here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_name_tv = null;
    target.header_view = null;
    target.view_all_tv = null;
    target.blockRecyclerView = null;
  }
}
